package com.velbevel.NetEducation.yuhan.Exams.bean;

public class DaAnJieXi_Bean {
}
