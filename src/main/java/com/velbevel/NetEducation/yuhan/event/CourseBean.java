/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.velbevel.NetEducation.yuhan.event;

public class CourseBean {
}
