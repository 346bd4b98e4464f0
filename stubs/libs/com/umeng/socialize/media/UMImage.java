// Stand-in for the Umeng share SDK (com.umeng.socialize): answers as a share service that is not
// available here (not the real library).
package com.umeng.socialize.media;

import java.io.File;

/** A picture to share, held as a local file. */
public class UMImage extends BaseMediaObject {

    private final File file;

    public UMImage(File file) {
        super(file.getAbsolutePath());
        this.file = file;
    }

    public File asFileImage() {
        return file;
    }
}
