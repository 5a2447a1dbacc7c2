/*
 * Carries an option's option_id and content; option_id can be set and read, while content can only
 * be set.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsjson;

public class ExamsAnswerJson {

    private String option_id;
    private String content;

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
