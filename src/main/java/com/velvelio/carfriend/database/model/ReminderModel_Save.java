/*
 * Describes one reminder of a vehicle: its text, the vehicle it belongs to, how it notifies and
 * when it fires. remindType chooses the trigger. A date reminder uses remindDate. A kilometre
 * reminder uses remindKilometer counted from remindStartKilometer. Separate weekly and monthly
 * fields describe repetition. The class is plain data: no method here checks that the fields agree
 * with remindType.
 */
package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A reminder of a vehicle, by date (remindType "date") or by kilometre. */
public class ReminderModel_Save implements Serializable {

    private String id;
    /**
     * This is a primitive int, so it is 0 when no post is linked.
     */
    private int post_id;
    private String title;
    private String content;
    /**
     * This starts false.
     */
    private boolean custom;
    /**
     * This starts true and has no setter in this class, so a reminder built here is active.
     */
    private boolean is_active = true;
    /** The uuid of the vehicle. */
    private String vehicle_id;
    /** The name of the vehicle. */
    private String vehicleTitle;
    private String notifType;
    private String remindType;
    /**
     * This is a primitive long, so it reads 0 until setRemindDate runs.
     */
    private long remindDate;
    /**
     * This is written through setRemindTimeSet only; there is no getter here.
     */
    private boolean remindTimeSet;
    /**
     * This is written only, through setAddedTime.
     */
    private long addedTime;
    /**
     * This is boxed, so it stays null unless set, as for a reminder that has no kilometre trigger.
     */
    private Long remindKilometer;
    /**
     * This is the reading the kilometre count starts from; it stays null until set.
     */
    private Long remindStartKilometer;
    /**
     * This field has a getter and a setter. monthlyPeriodicEnable and monthlyPeriodicDate are only
     * written.
     */
    private long monthlyPeriodicTime;
    private boolean monthlyPeriodicEnable;
    private String monthlyPeriodicDate;
    private boolean weeklyPeriodicEnable;
    /**
     * This is text, unlike the long monthlyPeriodicTime; its enable flag is kept separately.
     */
    private String weeklyPeriodicDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public boolean getCustom() {
        return custom;
    }

    public boolean getIs_active() {
        return is_active;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public String getNotifType() {
        return notifType;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public long getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(long remindDate) {
        this.remindDate = remindDate;
    }

    public void setRemindTimeSet(boolean remindTimeSet) {
        this.remindTimeSet = remindTimeSet;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public Long getRemindKilometer() {
        return remindKilometer;
    }

    public Long getRemindStartKilometer() {
        return remindStartKilometer;
    }

    public long getMonthlyPeriodicTime() {
        return monthlyPeriodicTime;
    }

    public void setMonthlyPeriodicEnable(boolean monthlyPeriodicEnable) {
        this.monthlyPeriodicEnable = monthlyPeriodicEnable;
    }

    public void setMonthlyPeriodicDate(String monthlyPeriodicDate) {
        this.monthlyPeriodicDate = monthlyPeriodicDate;
    }

    public boolean getWeeklyPeriodicEnable() {
        return weeklyPeriodicEnable;
    }

    public void setWeeklyPeriodicEnable(boolean weeklyPeriodicEnable) {
        this.weeklyPeriodicEnable = weeklyPeriodicEnable;
    }

    public void setWeeklyPeriodicDate(String weeklyPeriodicDate) {
        this.weeklyPeriodicDate = weeklyPeriodicDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setRemindKilometer(Long remindKilometer) {
        this.remindKilometer = remindKilometer;
    }

    public void setRemindStartKilometer(Long remindStartKilometer) {
        this.remindStartKilometer = remindStartKilometer;
    }

    public void setMonthlyPeriodicTime(long monthlyPeriodicTime) {
        this.monthlyPeriodicTime = monthlyPeriodicTime;
    }

    public String getWeeklyPeriodicDate() {
        return weeklyPeriodicDate;
    }
}
