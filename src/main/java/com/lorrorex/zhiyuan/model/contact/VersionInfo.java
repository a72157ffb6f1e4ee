/*
 * Describes the latest app release reported by the server: the version string, whether upgrading
 * is mandatory, the publish time and where to download it.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 *  版本信息
 */
public class VersionInfo extends ContractBase {

    public String app_version;              // 当前版本号
    public boolean force_update;            // 是否需要强制升级;
    public long publish_time;               // 发布时间；
    public String download_url;             // 下载地址;

    @Override
    public String toString() {
        // status and error_info come from ContractBase and are printed before this class's own
        // fields.
        return "VersionInfo [status=" + status + ", error_info=" + error_info + ", app_version=" + app_version
                + ", force_update=" + force_update + ", publish_time=" + publish_time + ", download_url=" + download_url
                + "]";
    }

}
