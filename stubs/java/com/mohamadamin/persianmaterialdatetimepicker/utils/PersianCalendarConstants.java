package com.mohamadamin.persianmaterialdatetimepicker.utils;

/** Stand-in (see PersianCalendar): the names of the Persian months and week days, the week from Saturday. */
public class PersianCalendarConstants {

    public static final String[] persianMonthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public static final String[] persianWeekDays = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنج‌شنبه", "جمعه"};
}
