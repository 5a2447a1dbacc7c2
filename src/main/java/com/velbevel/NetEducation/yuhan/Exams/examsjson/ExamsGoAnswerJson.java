/*
 * Three public String fields, question_id, type_id and answer, with no methods.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsjson;

public class ExamsGoAnswerJson {

    public String question_id;
    public String type_id;
    public String answer;
}
