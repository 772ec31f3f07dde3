/*
 * Maps the JSON wallet reply. Under result_data there is a balance object and a level object. The
 * balance object holds two amounts, a like count and a transaction list. The level object holds
 * the number of levels reached and the list of levels. Gson builds the nested static classes from
 * the matching keys, and any object or list missing from the reply stays null, so each getter on
 * the way down can return null.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the wallet: balance with its transactions, and the levels.
 */
public class BeanPayout extends SuperClassCastBean {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result_data")
    private ResultDataBean resultData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        @SerializedName("my_balance")
        private MyBalanceBean myBalance;
        @SerializedName("my_level")
        private MyLevelBean myLevel;

        public MyBalanceBean getMyBalance() {
            return myBalance;
        }

        public MyLevelBean getMyLevel() {
            return myLevel;
        }

        public static class MyBalanceBean {

            /**
             * Unlike the String amounts elsewhere in this file, these are doubles; a missing key
             * leaves 0.0, which looks the same as a real zero balance.
             */
            @SerializedName("rupees")
            private double rupees;
            @SerializedName("doller")
            private double doller;
            /**
             * Likes received on the user's posts.
             */
            @SerializedName("heart_beat")
            private String heartBeat;
            /**
             * Null when transaction_list is missing; an empty JSON array gives an empty list
             * instead.
             */
            @SerializedName("transaction_list")
            private List<TransactionListBean> transactionList;

            public double getRupees() {
                return rupees;
            }

            /**
             * Gson fills fields by reflection and does not call these setters; they let Java code
             * change the held balance in place.
             */
            public void setRupees(double rupees) {
                this.rupees = rupees;
            }

            public double getDoller() {
                return doller;
            }

            public void setDoller(double doller) {
                this.doller = doller;
            }

            public String getHeartBeat() {
                return heartBeat;
            }

            public List<TransactionListBean> getTransactionList() {
                return transactionList;
            }

            public static class TransactionListBean {

                @SerializedName("transaction_id")
                private String transactionId;
                @SerializedName("date")
                private String date;
                /**
                 * Text, not a number, so it shows as sent and needs parsing before any sum.
                 */
                @SerializedName("amount")
                private String amount;
                /**
                 * 1 when paid out, else pending.
                 */
                @SerializedName("status")
                private int status;

                public String getTransactionId() {
                    return transactionId;
                }

                public String getDate() {
                    return date;
                }

                public String getAmount() {
                    return amount;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        public static class MyLevelBean {

            /**
             * Number of levels reached, counted from the start of levelList.
             */
            @SerializedName("completed_level")
            private String completedLevel;
            @SerializedName("level_list")
            private List<LevelListBean> levelList;

            /**
             * Returns text: with completed_level "2" and four entries in levelList, entries 0 and
             * 1 are the reached ones; Integer.parseInt throws NumberFormatException if the value
             * is null or empty.
             */
            public String getCompletedLevel() {
                return completedLevel;
            }

            public List<LevelListBean> getLevelList() {
                return levelList;
            }

            /**
             * One step of the level list; all its values are text, including the follower target
             * and both amounts, so numeric checks must parse them first.
             */
            public static class LevelListBean {

                @SerializedName("level_name")
                private String levelName;
                /**
                 * Full address of the level picture.
                 */
                @SerializedName("level_icon")
                private String levelIcon;
                @SerializedName("level_msg")
                private String levelMsg;
                /**
                 * Followers needed for the level.
                 */
                @SerializedName("followers")
                private String followers;
                /**
                 * Kept as text here while MyBalanceBean reads the same keys as doubles, so one
                 * JSON key has a different Java type depending on which class reads it.
                 */
                @SerializedName("rupees")
                private String rupees;
                @SerializedName("doller")
                private String doller;

                public String getLevelName() {
                    return levelName;
                }

                public String getLevelIcon() {
                    return levelIcon;
                }

                public String getLevelMsg() {
                    return levelMsg;
                }

                public String getFollowers() {
                    return followers;
                }

                public String getRupees() {
                    return rupees;
                }

                public String getDoller() {
                    return doller;
                }
            }
        }
    }
}
