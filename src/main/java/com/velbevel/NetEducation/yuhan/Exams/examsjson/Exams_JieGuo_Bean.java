/*
 * Holds a reply as String code, msg and data, with a nested DatalistBean. It pairs one DetailBean
 * (title, scores, times and my_place) with a rankList of RankListBean rows giving place, avatar,
 * name, answer time and score.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsjson;

import java.util.List;

public class Exams_JieGuo_Bean {

    public String code;
    public String msg;
    /**
     * Kept as text; no method in this class builds a DatalistBean from it.
     */
    public String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class DatalistBean {
        public DetailBean detail;
        /**
         * Null if never set, so code iterating it needs a null check first.
         */
        public List<RankListBean> rankList;

        public DetailBean getDetail() {
            return detail;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public static class DetailBean {
            public String title;
            public int total_score;
            public int score;
            public int total_time;
            /**
             * A boxed Integer, unlike the other numbers, so it can be null; assigning
             * getAnswer_time() to an int unboxes it and throws NullPointerException when null.
             */
            public Integer answer_time;
            public String submit_time;
            public int my_place;

            public String getTitle() {
                return title;
            }

            public int getTotal_score() {
                return total_score;
            }

            public int getScore() {
                return score;
            }

            public int getTotal_time() {
                return total_time;
            }

            public Integer getAnswer_time() {
                return answer_time;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public int getMy_place() {
                return my_place;
            }
        }

        public static class RankListBean {
            public int place;
            public String avatar;
            public String real_name;
            /**
             * A plain int here, so a rank row without it reads 0, while DetailBean's answer_time
             * stays null in the same case.
             */
            public int answer_time;
            public int score;

            public int getPlace() {
                return place;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public int getAnswer_time() {
                return answer_time;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
