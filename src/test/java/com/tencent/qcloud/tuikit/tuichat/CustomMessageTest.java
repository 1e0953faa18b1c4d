/*
 * Checks the app's custom IM cards under Robolectric. One test opens IMChatActivity for a
 * one-to-one chat on TestApp's canned server answers, sends five cards through onActivityResult
 * and SendCustomMessageUtils, and lays out the message list. It reads each holder's text, then
 * taps the activity card and checks the started WebViewActivity. Another builds each card kind
 * from JSON with ChatMessageBuilder and checks its bean class, display string and reply quote. The
 * last two bind CustomActivityMessageHolder directly with varied activity_info payloads to check
 * counts, prices, discounts and visibility.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.google.gson.Gson;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.im.utils.SendCustomMessageUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityPhotoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPeopleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomQDHMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActivityMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActivityPhotoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomLocationMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomPeopleMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomQDHMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's IM cards: built from what the user shares, sent, shown by their holders, quoted in replies. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    /**
     * Runs once for the whole class before any test; each test then sets its own answers with
     * TestApp.answer.
     */
    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private static View view(RecyclerView.ViewHolder h, int id) {
        return h.itemView.findViewById(id);
    }

    /**
     * Looks the view up inside the holder's item view and casts it to TextView, so the id must
     * name one.
     */
    private static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) view(h, id)).getText().toString();
    }

    @Test
    public void sharedCardsAreSentAndShownInTheChat() {
        // Login state and answers for the two paths the chat page calls on opening are set before
        // the activity starts.
        TestApp.loggedIn();
        TestApp.answer("/chat/join_chat", "{}");
        TestApp.answer("/user/userInfo", "{\"username\":\"Ann\"}");
        // Chat ID "42" and TYPE_C2C match the target passed to every send below, so all five cards
        // land in this chat's list.
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, new Intent()
                .putExtra("chatType", ChatInfo.TYPE_C2C).putExtra("chatID", "42")).setup().get();
        // Both joins answer, then the page opens after its 500 ms wait for the IM login.
        TestApp.idleUntil(() -> {
            // Each check advances the main looper by 600 ms, past the page's 500 ms wait, and
            // stops once a fragment is attached.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return chat.getSupportFragmentManager().getFragments().size() > 0;
        });
        ViewGroup page = (ViewGroup) chat.getSupportFragmentManager().getFragments().get(0).getView();
        // The message RecyclerView is taken as the first child of the fragment's view.
        RecyclerView list = (RecyclerView) page.getChildAt(0);

        // The share pickers return to the chat through onActivityResult.
        chat.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("title", "Night run")
                .putExtra("activityJson", "{\"title\":\"Night run\",\"club_name\":\"Club A\",\"activity_id\":9,"
                        + "\"paytype\":3,\"bird_preferential\":\"0\",\"ms_preferential\":\"5\"}"));
        // Request code 3 with "json" sends the album card.
        chat.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("title", "Album")
                .putExtra("json", "{\"title\":\"Album\",\"club_name\":\"Club B\"}"));
        SendCustomMessageUtils.sendLocationMessage("Park", "{\"name\":\"Park\",\"address\":\"North gate\",\"lat\":1.5,\"lon\":2.5}", "42", ChatInfo.TYPE_C2C);
        SendCustomMessageUtils.sendPeopleMessage("Bob", "{\"username\":\"Bob\",\"fans_count\":3,\"follow_count\":4,\"user_id\":5}", "42", ChatInfo.TYPE_C2C);
        SendCustomMessageUtils.sendQDHMessage("Circle", "{\"name\":\"Circle\",\"user_count\":6,\"activity_count\":2,\"id\":8}", "42", ChatInfo.TYPE_C2C);
        // Sends finish asynchronously, so the test idles until all five cards are in the adapter,
        // in send order.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 5));
        // A very tall layout places all five items, since findViewHolderForAdapterPosition only
        // returns holders of laid-out items.
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);

        RecyclerView.ViewHolder activity = list.findViewHolderForAdapterPosition(0);
        assertTrue(activity instanceof CustomActivityMessageHolder);
        assertEquals("Night run", text(activity, R.id.tvTitle));
        assertEquals("免费", text(activity, R.id.tvPrice));
        assertEquals("女士立减5元", text(activity, R.id.tvYH2));
        RecyclerView.ViewHolder photo = list.findViewHolderForAdapterPosition(1);
        assertTrue(photo instanceof CustomActivityPhotoMessageHolder);
        // The album holder puts a fixed prefix and a full-width bar before the shared title.
        assertEquals("相册｜Album", text(photo, R.id.tvTitle));
        RecyclerView.ViewHolder location = list.findViewHolderForAdapterPosition(2);
        assertTrue(location instanceof CustomLocationMessageHolder);
        assertEquals("North gate", text(location, R.id.tvAddress));
        RecyclerView.ViewHolder people = list.findViewHolderForAdapterPosition(3);
        assertTrue(people instanceof CustomPeopleMessageHolder);
        // fans_count 3 and follow_count 4 fill the people card's count line; the circle card below
        // uses user_count 6 and activity_count 2.
        assertEquals("粉丝 3 · 关注 4", text(people, R.id.tvContent));
        RecyclerView.ViewHolder qdh = list.findViewHolderForAdapterPosition(4);
        assertTrue(qdh instanceof CustomQDHMessageHolder);
        assertEquals("粉丝 6 · 活动 2", text(qdh, R.id.tvContent));

        // A tap on the activity card opens the activity's page.
        activity.itemView.performClick();
        // The intent started by the click; its OpenWebViewBean URL must carry activity_id 9 as a
        // path segment.
        Intent next = TestApp.nextStarted();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        OpenWebViewBean web = next.getParcelableExtra("OpenWebViewBean");
        assertTrue(web.url, web.url.contains("/9/"));
    }

    private static TUIMessageBean build(String json) {
        // Description and extension bytes are fixed, so the tests vary only the JSON passed in.
        return ChatMessageBuilder.buildCustomMessage(json, "d", new byte[0]);
    }

    private static String quote(TUIMessageBean origin, TUIMessageBean replied) throws Exception {
        // A fresh instance of the quote class the origin bean names; its text is preset to
        // "before" so a quote that ignores the replied message stays visible.
        TextReplyQuoteBean quote = (TextReplyQuoteBean) origin.getReplyQuoteBeanClass().newInstance();
        quote.setText("before");
        quote.onProcessReplyQuoteBean(replied);
        return quote.getText();
    }

    @Test
    public void eachKindIsParsedFromItsBusinessIdAndQuotedInReplies() throws Exception {
        // Each row pairs a businessID with the text the built bean must display and quote.
        String[][] kinds = {
                {"activity_card_message", "[活动]A"},
                {"activity_photo_card_message", "[活动相册]B"},
                {"location_card_message", "[位置]C"},
                {"people_card_message", "[个人名片]D"},
                {"qdh_card_message", "[趣动号]E"}};
        Class<?>[] beans = {CustomActivityMessageBean.class, CustomActivityPhotoMessageBean.class,
                CustomLocationMessageBean.class, CustomPeopleMessageBean.class, CustomQDHMessageBean.class};
        // A people card used as the foreign message in the quote check; people beans skip that
        // check, since for them it is the same kind.
        TUIMessageBean other = build("{\"businessID\":\"people_card_message\",\"text\":\"other\"}");
        for (int i = 0; i < kinds.length; i++) {
            TUIMessageBean bean = build("{\"businessID\":\"" + kinds[i][0] + "\",\"text\":\"" + kinds[i][1] + "\"}");
            assertEquals(beans[i], bean.getClass());
            assertEquals(kinds[i][1], bean.onGetDisplayString());
            assertEquals(kinds[i][1], quote(bean, bean));
            // A quote of another kind keeps its text.
            if (!(bean instanceof CustomPeopleMessageBean)) {
                assertEquals("before", quote(bean, other));
            }
        }
    }

    private static CustomActivityMessageHolder bind(CustomActivityMessageHolder h, String info) {
        // Gson serializes the payload class, so its field names become the JSON keys and
        // activity_info is written as a string holding its own JSON.
        h.layoutVariableViews(build(new Gson().toJson(new CustomActivityMessageBeanJson(info))), 0);
        return h;
    }

    /** The activity card's payload as the sender writes it. */
    private static class CustomActivityMessageBeanJson {
        String businessID = "activity_card_message";
        String text = "[活动]x";
        String activity_info;

        CustomActivityMessageBeanJson(String info) {
            activity_info = info;
        }
    }

    @Test
    public void activityCardShowsCountsPricesAndDiscountsByKind() {
        // One holder is bound repeatedly, which checks that each bind resets views hidden or
        // filled by the bind before it.
        CustomActivityMessageHolder h = new CustomActivityMessageHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()));
        // Lottery: joined count only, prize value in yuan from fen, club in the price row.
        bind(h, "{\"group_pay_type\":3,\"apply_user\":5,\"show_apply_user\":1,\"lucky_price\":5000,"
                + "\"club_name\":\"C\",\"bird_preferential\":\"2\",\"ms_preferential\":\"0\"}");
        // group_pay_type 3 reads lucky_price in fen: 5000 / 100 = 50 yuan; ms_preferential "0"
        // hides tvYH2.
        assertEquals("5", text(h, R.id.tvTotalCount));
        assertEquals("人已参与", text(h, R.id.tvJoinCount));
        assertEquals("奖品价值50元", text(h, R.id.tvAddress));
        assertEquals("C", text(h, R.id.tvPrice));
        assertEquals("早鸟立减2元", text(h, R.id.tvYH1));
        assertEquals(View.GONE, view(h, R.id.tvYH2).getVisibility());
        // Paid with several groups: a quota and a starting price; views hidden before show again.
        bind(h, "{\"apply_user\":5,\"apply_user_count\":20,\"show_apply_user\":1,\"paytype\":1,"
                + "\"group_count\":2,\"avg_price\":\"30.00\",\"address\":\"Gym\","
                + "\"bird_preferential\":\"2\",\"ms_preferential\":\"3\"}");
        // apply_user_count 20 adds the quota after the slash; group_count 2 gives a starting price
        // from avg_price "30.00", shown without decimals.
        assertEquals("/20已参与", text(h, R.id.tvJoinCount));
        assertEquals("¥30起", text(h, R.id.tvPrice));
        assertEquals("Gym", text(h, R.id.tvAddress));
        assertEquals("女士立减3元", text(h, R.id.tvYH2));
        assertEquals(View.VISIBLE, view(h, R.id.tvYH2).getVisibility());
        // Group pay: no counts, average price in yuan, AA: label with price.
        bind(h, "{\"group_pay_type\":1,\"apply_user\":5,\"avg_price\":\"12.5\","
                + "\"bird_preferential\":\"0\",\"ms_preferential\":\"0\"}");
        // group_pay_type 1 shows avg_price as given, "12.5", and hides the count views.
        assertEquals("12.5元", text(h, R.id.tvPrice));
        assertEquals(View.GONE, view(h, R.id.tvTotalCount).getVisibility());
        bind(h, "{\"paytype\":4,\"avg_price\":\"8.0\",\"bird_preferential\":\"0\",\"ms_preferential\":\"0\"}");
        // paytype 4 shows the AA label with avg_price "8.0" trimmed to 8.
        assertEquals("AA收费·¥8", text(h, R.id.tvPrice));
        // A payload that is not a card leaves the holder as it was.
        bind(h, "not a card");
        assertEquals("AA收费·¥8", text(h, R.id.tvPrice));
    }

    @Test
    public void aPrizeKeepsItsYuanFractionAndACardWithoutDiscountsIsBoundToTheEnd() {
        CustomActivityMessageHolder h = new CustomActivityMessageHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()));
        // Only the pay type and prize are given; the bind has to cope with every other field
        // absent.
        bind(h, "{\"group_pay_type\":3,\"lucky_price\":5050}");
        // 5050 fen is 50.5 yuan; the fraction is kept rather than cut to 50.
        assertEquals("奖品价值50.5元", text(h, R.id.tvAddress));
        // No discount fields: the discount row is hidden like one of zeros.
        assertEquals(View.GONE, view(h, R.id.llBottom).getVisibility());
    }
}
