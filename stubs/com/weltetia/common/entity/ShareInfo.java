// Stand-in for the vendor SDK's ShareInfo: what the share panel shares. It is built by the module
// from a page's shareInfo {shareUrl, shareName, shareDes, shareImg} and is also a fastjson bean
// target for that same object, so the fields take those JSON names as alternates.
package com.weltetia.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ShareInfo {
    @JSONField(alternateNames = {"shareUrl"})
    public String url;
    @JSONField(alternateNames = {"shareName"})
    public String title;
    @JSONField(alternateNames = {"shareDes"})
    public String summary;
    @JSONField(alternateNames = {"shareImg"})
    public String imageUrl;
    public String extra;

    public ShareInfo() {
    }

    public ShareInfo(String url, String title, String summary, String imageUrl, String extra) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ShareInfo{" + this.title + ", " + this.url + "}";
    }
}
