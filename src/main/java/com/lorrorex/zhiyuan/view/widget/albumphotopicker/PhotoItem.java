/*
 * A serializable record of one photo in the picker: its file path and whether it is selected.
 */
package com.lorrorex.zhiyuan.view.widget.albumphotopicker;

import java.io.Serializable;

/**
 * A picked photo: its file path and whether it is selected.
 */
public class PhotoItem implements Serializable {

    /**
     * Fixed, so the serialized form of this class stays readable while its fields don't change.
     */
    private static final long serialVersionUID = 1L;

    public String path;
    public boolean selected;

    public PhotoItem() {
    }
}
