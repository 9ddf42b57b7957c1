/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: one image the
 * camera or gallery gave, with the path of its compressed copy.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The file of the compressed JPEG copy. */
    public String getCompressPath() {
        return compressPath;
    }
}
