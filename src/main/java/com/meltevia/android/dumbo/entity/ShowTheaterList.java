/*
 * Extends ListData of ShowTheater with a play_info object holding a play's label, names, pctime,
 * sydate, score, is_fav, comment count and picture URL, each reached through a plain getter and
 * setter.
 */
package com.meltevia.android.dumbo.entity;

/**
 * 剧目场次列表
 */
public class ShowTheaterList extends ListData<ShowTheater> {

    private ShowTheaterInfo play_info;

    public ShowTheaterInfo getPlay_info() {
        return play_info;
    }

    public void setPlay_info(ShowTheaterInfo play_info) {
        this.play_info = play_info;
    }

    /**
     * ShowTheaterInfo is an inner, non-static class, so each instance holds a reference to an
     * enclosing ShowTheaterList and must be created as outer.new ShowTheaterInfo(). It also does
     * not implement Serializable.
     */
    public class ShowTheaterInfo {
        //剧目标签
        private String label;
        //剧目名称
        private String play_name;
        //副标题
        private String sub_title;
        /**
         * pctime is a String here but an int in ShowTheater, so copying it across needs parsing.
         */
        private String pctime;
        //排期日期
        private String sydate;
        /**
         * score is an int here but a float in ShowTheater, so copying it needs a cast or rounding;
         * it is 0 until set.
         */
        private int score;
        private int is_fav;
        private int comment_count;
        private String picurl;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPlay_name() {
            return play_name;
        }

        public void setPlay_name(String play_name) {
            this.play_name = play_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getPctime() {
            return pctime;
        }

        public void setPctime(String pctime) {
            this.pctime = pctime;
        }

        public String getSydate() {
            return sydate;
        }

        public void setSydate(String sydate) {
            this.sydate = sydate;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

}
