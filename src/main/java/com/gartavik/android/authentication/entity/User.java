/*
 * Holds the signed-in subscriber and lets it travel between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the fields in one fixed order: the id and strings first,
 * then the billing address, the locale list and the two Menu objects, then the two counts. CREATOR
 * rebuilds a User through that constructor. Menu is a nested Parcelable of two nullable flags,
 * handled the same way.
 */
package com.gartavik.android.authentication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartavik.android.common.model.LocaleCrate;
import com.gartavik.android.profile.entity.BillingAddress;

import java.util.List;

/**
 * The signed-in subscriber as GET registration returns it. Gson fills the fields by name
 * (first_name to firstName under the API's naming policy); the getters let Kotlin callers use
 * both user.email and user.getEmail().
 */
public class User implements Parcelable {

    /**
     * When the JSON has no id, this stays 0, since Gson keeps the value the no-arg constructor
     * leaves.
     */
    private long id;
    private String email;
    private String firstName;
    private String lastName;
    private String displayName;
    private String phoneNumber;
    private String cdratorUsername;
    private String subscriptionId;
    private BillingAddress billingAddress;
    private List<LocaleCrate> locales;
    private Menu mainMenu;
    private Menu sideMenu;
    /**
     * Both counts stay 0 when the registration leaves them out.
     */
    private int unreadNotificationCount;
    private int unreadRewardCount;

    /**
     * Gson builds through this constructor, so every field starts as null or 0.
     */
    public User() {
    }

    /**
     * Reads each field in the order writeToParcel writes it. Reading even one out of turn, such as
     * firstName before email, shifts every later string into the wrong field.
     */
    protected User(Parcel in) {
        id = in.readLong();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        displayName = in.readString();
        phoneNumber = in.readString();
        cdratorUsername = in.readString();
        subscriptionId = in.readString();
        // A null address written by writeParcelable reads back as null, and the class loader lets
        // the BillingAddress creator be found.
        billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
        // This pairs with writeTypedList: a null list comes back null, and an empty one comes back
        // as an empty ArrayList.
        locales = in.createTypedArrayList(LocaleCrate.CREATOR);
        mainMenu = in.readParcelable(Menu.class.getClassLoader());
        sideMenu = in.readParcelable(Menu.class.getClassLoader());
        unreadNotificationCount = in.readInt();
        unreadRewardCount = in.readInt();
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getCdratorUsername() { return cdratorUsername; }

    public void setCdratorUsername(String cdratorUsername) { this.cdratorUsername = cdratorUsername; }

    public String getSubscriptionId() { return subscriptionId; }

    public void setSubscriptionId(String subscriptionId) { this.subscriptionId = subscriptionId; }

    public BillingAddress getBillingAddress() { return billingAddress; }

    public void setBillingAddress(BillingAddress billingAddress) { this.billingAddress = billingAddress; }

    public List<LocaleCrate> getLocales() { return locales; }

    public void setLocales(List<LocaleCrate> locales) { this.locales = locales; }

    public Menu getMainMenu() { return mainMenu; }

    public void setMainMenu(Menu mainMenu) { this.mainMenu = mainMenu; }

    public Menu getSideMenu() { return sideMenu; }

    public void setSideMenu(Menu sideMenu) { this.sideMenu = sideMenu; }

    public int getUnreadNotificationCount() { return unreadNotificationCount; }

    public void setUnreadNotificationCount(int count) { this.unreadNotificationCount = count; }

    public int getUnreadRewardCount() { return unreadRewardCount; }

    public void setUnreadRewardCount(int count) { this.unreadRewardCount = count; }

    @Override
    public int describeContents() {
        // Zero means this object writes no file descriptors of its own.
        return 0;
    }

    /** The write order must match the read order of User(Parcel). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(displayName);
        dest.writeString(phoneNumber);
        dest.writeString(cdratorUsername);
        dest.writeString(subscriptionId);
        dest.writeParcelable(billingAddress, flags);
        dest.writeTypedList(locales);
        dest.writeParcelable(mainMenu, flags);
        dest.writeParcelable(sideMenu, flags);
        dest.writeInt(unreadNotificationCount);
        dest.writeInt(unreadRewardCount);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Gives an array of nulls for the system to fill.
            return new User[size];
        }
    };

    /**
     * Which optional menu entries the account may see (main_menu, side_menu). A missing flag is
     * null, which the callers treat as off.
     */
    public static class Menu implements Parcelable {

        /**
         * These are kept as Boolean objects, because a primitive would turn a missing flag into
         * false.
         */
        private Boolean promotion;
        private Boolean topping;

        public Menu() {
        }

        protected Menu(Parcel in) {
            // readValue undoes writeValue, type tag included, so null comes back as null rather
            // than false. promotion must stay first, as it is in writeToParcel.
            promotion = (Boolean) in.readValue(Boolean.class.getClassLoader());
            topping = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public Boolean getPromotion() { return promotion; }

        public void setPromotion(Boolean promotion) { this.promotion = promotion; }

        public Boolean getTopping() { return topping; }

        public void setTopping(Boolean topping) { this.topping = topping; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(promotion);
            dest.writeValue(topping);
        }

        /**
         * Follows the same contract as User.CREATOR, and User's Parcel constructor reaches it
         * through readParcelable with Menu's class loader.
         */
        public static final Creator<Menu> CREATOR = new Creator<Menu>() {
            @Override
            public Menu createFromParcel(Parcel in) {
                return new Menu(in);
            }

            @Override
            public Menu[] newArray(int size) {
                return new Menu[size];
            }
        };
    }
}
