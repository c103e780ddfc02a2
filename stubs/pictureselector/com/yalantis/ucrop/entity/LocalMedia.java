/* Stand-in for the old PictureSelector 1.x's com.yalantis.ucrop.entity.LocalMedia, which no registry serves: one
   picked picture (its path, and the cut / compressed copies when there are any). imgtype is this project's own
   addition to it (2 = a picture already on the server, whose path is its URL). */
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;
    private String compressPath;
    private int type;
    private boolean isCut;
    private boolean compressed;
    private int imgtype;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }
}
