/*
 * Gathers what seat choosing needs for one session: a remaining time, two groups of cards, a
 * coupon group, a list of seat strings linked to cards, the seats themselves, a colour-to-price
 * table and hall information. The nested SeatCard and SeatCoupon each pair a count with a list,
 * SeatPrice pairs a colour with a price, and HallInfo holds hall text fields. Nothing here links
 * the seat list to the price list, so matching a SeatDetail's seat_color to a SeatPrice entry is
 * left to the caller.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 选座详情
 */
public class SeatSelect implements Serializable {
    /**
     * Kept as a long that defaults to 0; nothing in this class counts it down, so it holds the
     * value last set.
     */
    private long time_left;

    private SeatCard card_list; //卡券集合, cards
    /**
     * Has the same SeatCard shape as card_list, so both groups are read the same way through
     * getCount and getList.
     */
    private SeatCard timescard_list; //卡券集合, cards
    private SeatCoupon coupon_list;
    /**
     * Entries are strings; matching one to a SeatDetail, whose ps_id is an int, would need a
     * conversion.
     */
    private List<String> card_seat; //卡券座位关联的座位
    private List<SeatDetail> seat_list;
    /**
     * Each SeatPrice pairs a seat_color with a real_price, and nothing prevents two entries with
     * the same colour.
     */
    private List<SeatPrice> price_list;
    private HallInfo hall_info;

    public long getTime_left() {
        return time_left;
    }

    public SeatCard getCard_list() {
        return card_list;
    }

    public SeatCoupon getCoupon_list() {
        return coupon_list;
    }

    public List<String> getCard_seat() {
        return card_seat;
    }

    public void setCard_seat(List<String> card_seat) {
        this.card_seat = card_seat;
    }

    public SeatCard getTimescard_list() {
        return timescard_list;
    }

    public void setTimescard_list(SeatCard timescard_list) {
        this.timescard_list = timescard_list;
    }

    public void setTime_left(long time_left) {
        this.time_left = time_left;
    }

    public void setCard_list(SeatCard card_list) {
        this.card_list = card_list;
    }

    public void setCoupon_list(SeatCoupon coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<SeatDetail> getSeat_list() {
        return seat_list;
    }

    public void setSeat_list(List<SeatDetail> seat_list) {
        this.seat_list = seat_list;
    }

    public List<SeatPrice> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<SeatPrice> price_list) {
        this.price_list = price_list;
    }

    public HallInfo getHall_info() {
        return hall_info;
    }

    public void setHall_info(HallInfo hall_info) {
        this.hall_info = hall_info;
    }

    /**
     * count and list are set independently, so count need not equal list.size(), and an unset
     * instance has count 0 with a null list.
     */
    public static class SeatCard implements Serializable {
        private int count;
        private List<Card> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Card> getList() {
            return list;
        }

        public void setList(List<Card> list) {
            this.list = list;
        }
    }

    /**
     * Mirrors SeatCard but holds Coupon entries, with the same independence of count and list.
     */
    public static class SeatCoupon implements Serializable {
        private int count;
        private List<Coupon> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Coupon> getList() {
            return list;
        }

        public void setList(List<Coupon> list) {
            this.list = list;
        }
    }

    public static class SeatPrice implements Serializable {
        private String seat_color;
        private String real_price;

        public String getSeat_color() {
            return seat_color;
        }

        public void setSeat_color(String seat_color) {
            this.seat_color = seat_color;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }
    }

    /**
     * All three fields are strings, including hall_rows, so a row count must be parsed before use.
     */
    public static class HallInfo implements Serializable {
        private String hall_name;
        private String upright;
        private String hall_rows;

        public String getHall_name() {
            return hall_name;
        }

        public void setHall_name(String hall_name) {
            this.hall_name = hall_name;
        }

        public String getUpright() {
            return upright;
        }

        public void setUpright(String upright) {
            this.upright = upright;
        }

        public String getHall_rows() {
            return hall_rows;
        }

        public void setHall_rows(String hall_rows) {
            this.hall_rows = hall_rows;
        }
    }
}
