/*
 * Reads and writes user state kept in Hawk under "PREF." keys and derives display text from it.
 * The stored discount percentage and renew date go into CalculateDate, whose result ConvertsHelper
 * formats. personalizeMesssage picks a built-in greeting or farewell for a UUID, then prefers a
 * stored push message from DbHelper. When the user is logged in, it fills that message's tags from
 * the stored name, the discount and the last shop. logout only flips flags and leaves the card,
 * contact and name entries in storage.
 */
package com.fenririx.sizeerclub.helpers;

import android.text.TextUtils;

import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dataobjects.LoginData;
import com.fenririx.sizeerclub.dbmodels.PushMessage;
import com.fenririx.sizeerclub.retrofit.models.UserRegulation;
import com.orhanobut.hawk.Hawk;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.preferences.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutableTriple;

public class CardHelper {

    public static String GetDiscountDate() {
        // The default of 0 makes CalculateDate return an empty string when no discount was stored.
        int discount = Hawk.get("PREF.DISCOUNT", 0);
        String renewDate = Hawk.get("PREF.RENEW_DATE", "2000-01-01");

        return CalculateDate(renewDate, discount);
    }

    public static int GetDiscountValue() {
        return Hawk.get("PREF.DISCOUNT", 0);
    }

    /**
     * Expects date to start with a "yyyy-MM-dd" prefix. Anything after the first ten characters is
     * ignored, and a shorter string throws StringIndexOutOfBoundsException. Returns "" for offset
     * 0 or an unparsable prefix; otherwise it returns the date moved forward and formatted as
     * "dd/MM/yyyy".
     */
    public static String CalculateDate(String date, int offset) {

        if(offset == 0)
            return "";


        String renewDate = date.substring(0, 10);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTmp = null;

        try {
            dateTmp = sdf.parse(renewDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Calendar calTmp = Calendar.getInstance();
        calTmp.setTime(dateTmp);

        int valueToAdd = 0;
        // The offset is mapped to months to add: 10 gives 3, 7 gives 6 and 5 gives 12. Any other
        // nonzero value adds 0 months and returns the given date reformatted.
        switch (offset)
        {
            case 10:
                valueToAdd = 3;
                break;

            case 5:
                valueToAdd = 12;
                break;

            case 7:
                valueToAdd = 6;
                break;
        }

        // Calendar clamps to the last valid day, so day 31 plus 3 months that lands in a 30-day
        // month becomes day 30.
        calTmp.add(Calendar.MONTH, valueToAdd);
        Date dateReturn = calTmp.getTime();
        return ConvertsHelper.dateToSizeerFormat(dateReturn);
    }

    public static boolean isLogged() {
        return Hawk.get("PREF.LOGGED", false);
    }

    public static boolean isName() {
        final String name = Hawk.get("PREF.NAME", "");
        return !TextUtils.isEmpty(name);
    }

    /**
     * The regex removes everything from the first space onward, so "First Second" becomes "First".
     * A name without spaces is returned whole.
     */
    public static String getShortName() {
        String name = Hawk.get("PREF.NAME", "");
        return name.replaceAll(" .*", "");
    }

    /**
     * Choice order is a built-in string picked by direction and UUID, then the first stored push
     * message for that UUID. When logged in, that message's personal variant is used with its tags
     * filled.
     */
    public static String personalizeMesssage(boolean isIncomming, String sizeerUuid)
    {
        String retvalue;

        if (isIncomming)
        {
            if (sizeerUuid.equals(Constants.SIZEER_UUID_OFFICE.toString()))
                retvalue = Ctx.getString(R.string.push_welcome_office_text);
            else if (sizeerUuid.equals(Constants.SIZEER_UUID_OFFICE2.toString()))
                retvalue = Ctx.getString(R.string.push_welcome_office_text);
            else
                retvalue = Ctx.getString(R.string.push_welcome_text);
        }
        else
        {
            if (sizeerUuid.equals(Constants.SIZEER_UUID_OFFICE.toString()))
                retvalue = Ctx.getString(R.string.push_googbye_office_text);
            else if (sizeerUuid.equals(Constants.SIZEER_UUID_OFFICE2.toString()))
                retvalue = Ctx.getString(R.string.push_googbye_office_text);
            else
                retvalue = Ctx.getString(R.string.push_googbye_text);
        }

        // check for personalize messages
        List<PushMessage> pushMessages = DbHelper.getPushMessages(sizeerUuid);
        // When DbHelper returns several messages, only the first is used.
        if (pushMessages.size() > 0)
        {
            PushMessage pushMessage = pushMessages.get(0);
            retvalue = (isIncomming) ? pushMessage.get_messageIn() : pushMessage.get_messageOut();
            if (CardHelper.isLogged())
            {
                if (isIncomming)
                    retvalue = pushMessage.get_personalMessageIn();
                else
                    retvalue = pushMessage.get_personalMessageOut();

                // Each triple is a tag, its replacement, and whether that replacement is
                // available. For example, a discount of 10 turns "<discount>" into "10%", while a
                // discount of 0 marks the tag unavailable.
                List<ImmutableTriple<String, String, Boolean>> tagsReplacements = new ArrayList<>(3);
                int discount = CardHelper.GetDiscountValue();
                tagsReplacements.add(new ImmutableTriple<>("<discount>", String.valueOf(discount).concat("%"), discount > 0 ));
                tagsReplacements.add(new ImmutableTriple<>("<name>", CardHelper.getShortName(), CardHelper.isName()));
                String shopName = DbHelper.getShopName(SizeerClubApplication.get_lastShopCode());
                // The store tag counts as available only when a shop name was found for the last
                // shop code.
                tagsReplacements.add(new ImmutableTriple<>("<store>", shopName, shopName != null));


                boolean mandatoryOk = true;
                for (ImmutableTriple<String, String, Boolean> item : tagsReplacements) {
                    String tag = item.getLeft();
                    String value = item.getMiddle();
                    boolean required = item.getRight();

                    // Tags absent from the text are skipped whatever their availability. A tag
                    // that is present but unavailable stops the loop, and the partly filled
                    // personal text is then discarded.
                    if (true == retvalue.contains(tag)) {
                        if (required == true) {
                            retvalue = retvalue.replace(tag, value);
                        } else {
                            mandatoryOk = false;
                            break;
                        }
                    }
                }

                // Falls back to the stored non-personal message, not the built-in string.
                if (false == mandatoryOk)
                {
                    if (isIncomming)
                        retvalue = pushMessage.get_messageIn();
                    else
                        retvalue = pushMessage.get_messageOut();
                }
            }
        }

        return retvalue;

    }

    public static String getCardNumber() {
        return Hawk.get("PREF.CARD", "");
    }

    /**
     * Reads the same key as getTelephone.
     */
    public static String getTelephoneOrEmail() {

        return Hawk.get("PREF.TELEPHONE", "");
    }

    public static String getEmail() {
        return Hawk.get("PREF.EMAIL", "");
    }

    public static String getTelephone() {
        return Hawk.get("PREF.TELEPHONE", "");
    }

    /**
     * Returns false as soon as a regulation marked "1" as required is unconfirmed. An empty list,
     * or one with no required items, returns true.
     */
    public static boolean checkReglations(List<UserRegulation> resultFromApi)
    {
        for (UserRegulation item : resultFromApi) {
            if(item.getIsRequired().equals("1"))
            {
                if(item.getConfirmedStatus() == false)
                    return false;

            }
        }

        return true;
    }

    /**
     * The Pref flag requests a refresh elsewhere. Stored card and contact values are kept, so
     * getLoginData still returns them after logout.
     */
    public static void logout() {
        Pref.put("PREF.PREF_NEED_REFRESH", true);
        Hawk.put("PREF.LOGGED", false);
    }

    /**
     * Builds credentials from the stored values, using empty strings when nothing was saved.
     */
    public static LoginData getLoginData()
    {
        LoginData loginData = new LoginData();

        loginData.CardNo = getCardNumber();
        loginData.TelephoneNoOrEmail = getTelephoneOrEmail();

        return loginData;
    }
}
