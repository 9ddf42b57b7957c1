/*
 * Reply telling whether a password is already set: the inherited envelope plus a data object that
 * holds one boolean, read through isIshavapwd.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

public class IshavapwdResponse extends JsonResponse {

    /**
     * message : 操作成功
     * data : {"ishavapwd":true}
     * code : 1
     */

    private IsHavePwdbean data;

    public IsHavePwdbean getData() {
        return data;
    }

    public void setData(IsHavePwdbean data) {
        this.data = data;
    }

    /**
     * The flag is a primitive, so a bean whose flag was never set reads false.
     */
    public static class IsHavePwdbean {
        /**
         * ishavapwd : true
         */

        private boolean ishavapwd;

        public boolean isIshavapwd() {
            return ishavapwd;
        }

        public void setIshavapwd(boolean ishavapwd) {
            this.ishavapwd = ishavapwd;
        }
    }
}
