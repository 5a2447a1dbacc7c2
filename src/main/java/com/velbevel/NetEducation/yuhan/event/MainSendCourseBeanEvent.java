/*
 * Pairs a message string with a CourseBean so both travel as one event object. The getters return
 * the values passed to the constructor.
 */
package com.velbevel.NetEducation.yuhan.event;

public class MainSendCourseBeanEvent {
    protected String mstrMsg;
    protected CourseBean courseBean;

    public MainSendCourseBeanEvent(String message, CourseBean courseBean){
        mstrMsg = message;
        this.courseBean = courseBean;
    }

    public String getStringMsgData(){
        return mstrMsg;
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }
}
