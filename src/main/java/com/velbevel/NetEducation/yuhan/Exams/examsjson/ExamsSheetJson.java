/*
 * Holds a title and a list of Data entries, each a number string and an isanswer flag; every field
 * is write-only, set through setters with no getters.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsjson;

import java.util.List;

public class ExamsSheetJson {

    private String title;
    private List<Data> data;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String number;
        private boolean isanswer;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIsanswer(boolean isanswer) {
            this.isanswer = isanswer;
        }
    }
}
