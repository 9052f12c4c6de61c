/*
 * System message list; each NewsTypeByInfoBean carries a title, content and a long createTime, and
 * is Serializable so that one message can go into a Bundle or Intent as an extra.
 */
package com.brisanex.app.netBean;

import java.io.Serializable;
import java.util.List;

public class SystemMessageBean {
    private List<NewsTypeByInfoBean> newsTypeByInfo;

    public List<NewsTypeByInfoBean> getNewsTypeByInfo() {
        return newsTypeByInfo;
    }

    public static class NewsTypeByInfoBean implements Serializable {
        private int id;
        private String title;
        private String content;
        /**
         * createTime is a raw long; convert it before showing it.
         */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
