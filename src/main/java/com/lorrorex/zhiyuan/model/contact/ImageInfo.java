/*
 * Describes an image by URL, width and height, stored in the image_info table. It can also hold a
 * thumbnail, which is not saved as a column.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "image_info")
public class ImageInfo
{
    @Expose
    @DatabaseField(generatedId = true)
    public int image_id;

    @DatabaseField
    public int width;

    @DatabaseField
    public int height;

    @DatabaseField
    public String url;

    @Expose
    public ImageInfo thumbnail;

    public int getByteSize()
    {
        int byteSize = 0;
        // Gives an estimate of the URL's bytes in the default charset plus 64. For example, a
        // 20-character ASCII URL gives 84, a null URL gives 0, and the thumbnail is not counted.
        byteSize += (url == null) ? 0 : (url.getBytes().length + 64);
        return byteSize;
    }

}
