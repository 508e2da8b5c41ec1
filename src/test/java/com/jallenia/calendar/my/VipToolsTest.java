/*
 * Robolectric tests of the membership purchase screen, the more-tools list and the web search
 * screen. The membership test checks that choosing a package updates the pay button's amount, that
 * each payment method only shows a toast naming the amount, and that the user stays a non-member;
 * its agreement links are followed by clicking the ClickableSpan covering the link text. The tools
 * and search tests check which WebViewActivity url or screen each tap starts, with idleFor600
 * spacing out two starts of the same screen.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.databinding.ActivityMoreToolsBinding;
import com.jallenia.calendar.databinding.ActivitySearchBinding;
import com.jallenia.calendar.databinding.ActivityVipBinding;
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity;
import com.jallenia.calendar.ui.my.activity.SearchActivity;
import com.jallenia.calendar.ui.my.activity.VipActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipToolsTest extends AccountTestBase {

    @Test
    public void vipPayOnlyAnnouncesTheAmountAndStaysUnpaid() {
        // The expected nickname's digits are the last four of this number.
        loginAs(registered("13800138000", "abc12345"));
        ActivityVipBinding b = start(VipActivity.class).getMDataBinding();
        // Both lists load asynchronously: four packages and two payment methods.
        waitUntil(() -> b.rvCombo.getAdapter().getItemCount() == 4 && b.rvPay.getAdapter().getItemCount() == 2);
        assertEquals("用户8000", b.tvNickname.getText().toString());
        assertEquals("支付￥4.9元，立享特权", b.btnPay.getText().toString());
        // The pay button starts at the first package's 4.9 and follows the selected package, here
        // the fourth at 19.9.
        clickItem(b.rvCombo, 3);
        assertEquals("支付￥19.9元，立享特权", b.btnPay.getText().toString());
        clickItem(b.rvPay, 1);
        b.btnPay.performClick();
        // Paying only reports which method and amount would be charged; the toast arrives
        // asynchronously, so the test waits for it.
        waitUntil(() -> "发起微信支付，需要支付￥19.9元".equals(ShadowToast.getTextOfLatestToast()));
        clickItem(b.rvPay, 0);
        b.btnPay.performClick();
        waitUntil(() -> "发起支付宝支付，需要支付￥19.9元".equals(ShadowToast.getTextOfLatestToast()));
        // No payment completes, so membership state and the member title stay those of a
        // non-member.
        assertFalse(UserInfoManager.INSTANCE.isMember());
        assertEquals("您还不是会员，开通后立享会员权益", b.tvMemberTitle.getText().toString());
        assertEquals("https://docs.example/service?appId=31&aliasCode=", openLink(b.tvAgreement, "《服务协议》"));
        // Both agreement links open WebViewActivity, so the second needs the gap.
        idleFor600();
        assertEquals("https://docs.example/policy?appId=31&aliasCode=", openLink(b.tvAgreement, "《隐私政策》"));
    }

    /**
     * Clicks every ClickableSpan whose covered text equals name exactly, then returns the "url"
     * extra of the next started intent; with one matching span, that is the link's page.
     */
    private String openLink(TextView view, String name) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (name.contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) link.onClick(view);
        }
        return nextIntent().getStringExtra("url");
    }

    @Test
    public void moreToolsOpensAToolPageAndSearch() {
        ActivityMoreToolsBinding b = start(MoreToolsActivity.class).getMDataBinding();
        // Three groups load; clicking the first shows its nested child_recycler, whose third tool
        // opens a web page.
        waitUntil(() -> b.recyclerView.getAdapter().getItemCount() == 3);
        clickItem(b.recyclerView, 0);
        RecyclerView tools = b.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.jallenia.calendar.R.id.child_recycler);
        clickItem(tools, 2);
        Intent page = nextIntent();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.baidu.com", page.getStringExtra("url"));
        // The search button needs no wait, as it opens SearchActivity rather than WebViewActivity.
        b.searchBtn.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted());
    }

    @Test
    public void searchTermOrChipOpensTheSearchPage() {
        ActivitySearchBinding b = start(SearchActivity.class).getMDataBinding();
        // An empty term is refused with a toast and starts nothing.
        b.searchButton.performClick();
        assertEquals("请输入您搜索的内容", ShadowToast.getTextOfLatestToast());
        b.searchEdit.setText("a b&c");
        // The keyboard's search action submits like the button; the term is percent-encoded, e.g.
        // "a b&c" becomes "a%20b%26c", so the space and ampersand cannot split the query.
        b.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.baidu.com/s?ie=utf-8&wd=a%20b%26c", nextIntent().getStringExtra("url"));
        idleFor600();
        // The second suggestion chip searches its own text, encoded the same way as Uri.encode
        // does.
        clickItem(b.recyclerView, 1);
        assertEquals("https://www.baidu.com/s?ie=utf-8&wd=" + android.net.Uri.encode("山大3231大所大"),
                nextIntent().getStringExtra("url"));
    }

    /**
     * 600 ms of simulated main-looper time clears the 500 ms window between two starts of the same
     * screen.
     */
    private static void idleFor600() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
