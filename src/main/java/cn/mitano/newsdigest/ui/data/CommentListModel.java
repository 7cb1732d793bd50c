/*
 * Holds the two Gson types for comments: CommentItemModel, the row item that CommentAdapter shows,
 * and User, its author. All fields are read-only once parsed.
 */
package cn.mitano.newsdigest.ui.data;

import cn.mitano.newsdigest.net.data.BaseModel;

/**
 * The user's comments; each names its author and, in extra, the commented article as JSON.
 */
public class CommentListModel extends BaseModel {

    public static class CommentItemModel extends BaseModel {
        private User user;
        /**
         * Kept as a raw long; it is converted only by whatever displays it.
         */
        private long commentTime;
        private String content;
        /**
         * Stays a raw string here, and is not parsed by this class.
         */
        private String extra;

        public User getUser() {
            return user;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public String getExtra() {
            return extra;
        }
    }

    public static class User extends BaseModel {
        private String avatar;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }
    }
}
