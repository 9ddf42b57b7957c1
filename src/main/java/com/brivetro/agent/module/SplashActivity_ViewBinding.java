/*
 * Binds SplashActivity's rootView field to the window's content frame and clears it again on
 * unbind; a second unbind throws.
 */
package com.brivetro.agent.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds SplashActivity's views by id. */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // android.R.id.content is the platform's own content frame, so this lookup does not depend on
    // the activity's layout ids; a missing view, or one that is not a ViewGroup, throws
    // IllegalStateException.
    target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
