/*
 * Keeps the introduction list as a tree: DataBean holds top-level CommentBean entries in comment,
 * and each CommentBean can hold further CommentBean entries in childList. Each entry also has id,
 * image and parentId Strings, and nothing here relates parentId to the entry whose childList
 * contains it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Variety introductions; an entry may hold child entries.
 */
public class VarietyIntroductionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CommentBean> comment;

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public static class CommentBean {

            /**
             * Same type as the entry itself, so nesting has no fixed depth; a recursive walk must
             * stop on a null or empty childList.
             */
            private List<CommentBean> childList;
            private String id;
            private String image;
            private String parentId;

            public List<CommentBean> getChildList() {
                return childList;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getParentId() {
                return parentId;
            }

            public void setChildList(List<CommentBean> childList) {
                this.childList = childList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
