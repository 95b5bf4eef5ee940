/*
 * Holds one task record: an id, two time values, a bonus amount and an optional UserReward that
 * pairs a reward amount with an ImageView. Getters and setters expose each field; toString renders
 * all of them, and toUrl joins the id, both times and the bonus into one string with fixed
 * separators between them.
 */
package org.jaldalio;

import android.widget.ImageView;

public class H5OneTask {
    public String taskId;

    public long secTime;

    public long miniSecTime;

    public double bonus;

    /**
     * Stays null until setUserReward is called; neither constructor sets it.
     */
    public H5OneTask.UserReward userReward;

    public H5OneTask(){}

    public H5OneTask(String taskId, long secTime, long miniSecTime, double bonus) {
        this.taskId = taskId;
        this.secTime = secTime;
        this.miniSecTime = miniSecTime;
        this.bonus = bonus;
    }

    public double getBonus() {
        return bonus;
    }

    public String getId() {
        return taskId;
    }

    public long getMiniSecTime() {
        return miniSecTime;
    }

    public long getSecTime() {
        return secTime;
    }

    public H5OneTask.UserReward getUserReward() {return userReward;}

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setId(String id) {
        this.taskId = id;
    }

    public void setMiniSecTime(long miniSecTime) {
        this.miniSecTime = miniSecTime;
    }

    public void setSecTime(long secTime) {
        this.secTime = secTime;
    }

    /**
     * Each call builds a new UserReward, replacing any earlier one instead of updating it in
     * place.
     */
    public void setUserReward(double amount, ImageView view) {this.userReward = new H5OneTask.UserReward(amount, view);}

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.taskId); sb.append('\'');
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.secTime);
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.miniSecTime);
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.bonus);
        // A missing reward prints as null; otherwise the nested toString supplies the amount and
        // the view.
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.userReward);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Values go through StringBuilder.append, so a null taskId becomes the text null and the bonus
     * uses Java's double format, for example 2.0 rather than 2; the user reward is left out.
     */
    public String toUrl(){
        final StringBuilder sb = new StringBuilder();
        sb.append(this.taskId);
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.secTime);
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.miniSecTime);
        sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.bonus);
        return sb.toString();
    }

    public static class UserReward{
        public double amount;
        public ImageView view;

        public ImageView getView(){
            return view;
        }

        public void setAmount(double amount){
            this.amount = amount;
        }

        public void setView(ImageView view){
            this.view = view;
        }

        public UserReward(double amount, ImageView view){
            this.amount = amount;
            this.view = view;
        }

        public double getAmount(){
            return this.amount;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.amount);
            sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.view);
            sb.append('}');
            return sb.toString();
        }
    }
}
