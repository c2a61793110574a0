/*
 * Holds the details of one play as plain serializable data: a main Show, its images, a list of
 * further Show entries and its comments, each reached through a getter and setter pair with no
 * logic between them. The nested ShowImag carries one image record whose ids, URLs and creation
 * time are all kept as text. Nothing is validated or defaulted, so any field left unset reads back
 * as null.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 剧目详情
 */
public class PlayDetail implements Serializable {
    /**
     * With no declared serialVersionUID, the stream version is computed from the class shape, so
     * adding or renaming fields makes earlier serialized instances unreadable.
     */
    private Show play_info;
    private List<ShowImag> movie_image;
    private List<Show> commend_list;
    private List<Comment> comment_list;

    public List<Comment> getComment_list() {
        return comment_list;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * object.
     */
    public void setComment_list(List<Comment> comment_list) {
        this.comment_list = comment_list;
    }

    public List<Show> getCommend_list() {
        return commend_list;
    }

    public void setCommend_list(List<Show> commend_list) {
        this.commend_list = commend_list;
    }

    public Show getPlay_info() {
        return play_info;
    }

    public void setPlay_info(Show play_info) {
        this.play_info = play_info;
    }

    public List<ShowImag> getMovie_image() {
        return movie_image;
    }

    public void setMovie_image(List<ShowImag> movie_image) {
        this.movie_image = movie_image;
    }

    /**
     * Being static, it serializes without an enclosing PlayDetail; all five fields are strings, so
     * callers that need numeric ids or a time value must parse them.
     */
    public static class ShowImag implements Serializable {
        private String img_id;
        private String play_id;
        private String image_url;
        private String create_time;
        private String thumb_url;

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public String getPlay_id() {
            return play_id;
        }

        public void setPlay_id(String play_id) {
            this.play_id = play_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }

}
