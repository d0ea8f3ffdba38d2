package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.MainActivity;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.DownLoadpdfActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxDownLoadActivity;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;
import com.solreto.dzsj_nsr.android.utils.FileStorage;
import com.solreto.dzsj_nsr.android.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 完税证明 (home cell 1): the range dialog, the tax paid, 申请, 证明下载 and the downloaded files, against the stand-in.
 */
public class ProveDownloadTest extends AppTestBase {

    /** Home cell 1 on the main screen; returns the dialog it opens, if any. */
    private static Dialog openCell1() {
        // A fresh main screen for each call. The login set beforehand decides whether the range
        // dialog opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pastClickGuard();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        return ShadowDialog.getLatestDialog();
    }

    /** The certificate screen for 张三 and 渝中区税务局 in the period, once its rows arrived. */
    private static TaxDownLoadActivity certificateScreen(String start, String end, int rows) {
        // GR is the personal login. onlyALoggedInPersonGetsTheDialog shows that DW is refused.
        loggedInAs("zhangsan", "GR");
        TaxLeftData office = new TaxLeftData();
        office.swjgDm = "25001010000";
        office.swjgjc = "渝中区税务局";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxDownLoadActivity.class)
                .putExtra("startTime", start).putExtra("endTime", end).putExtra("data", office);
        TaxDownLoadActivity a = Robolectric.buildActivity(TaxDownLoadActivity.class, intent).setup().get();
        // With rows 0 there is no wait, since an empty result leaves nothing to count.
        if (rows > 0) {
            waitFor(() -> ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount() == rows);
        }
        return a;
    }

    private static void apply(TaxDownLoadActivity a) {
        click(a.findViewById(R.id.add_prove_btn));
        // Applying counts as done only once this toast shows.
        waitFor(() -> "完税证明申请成功，请稍候下载".equals(latestToast()));
    }

    private static File[] savedFiles() {
        // listFiles returns null when the directory does not exist yet, so callers must allow for
        // null.
        return FileStorage.getInstance().getDirectory().listFiles();
    }

    @Test
    public void certificateFromHomeCellIsListedAppliedDownloadedAndOpened() throws Exception {
        loggedInAs("zhangsan", "GR");
        Dialog dialog = openCell1();
        Spinner offices = (Spinner) dialog.findViewById(R.id.tv_kjfw);
        // The three offices load asynchronously. Selecting or checking texts before that would
        // find an empty spinner.
        waitFor(() -> offices.getAdapter().getCount() == 3);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("渝中区税务局"));
        // pick takes 1-based months: 2025, 1, 1 gives 2025-01-01, as the file name below confirms.
        pick(dialog, R.id.tv_declare_start, 2025, 1, 1);
        pick(dialog, R.id.tv_declare_end, 2025, 12, 31);
        offices.setSelection(0);
        // Lets the spinner's selection reach the dialog before confirming.
        idle(100);
        click(dialog.findViewById(R.id.btn_right));

        TaxDownLoadActivity a = next(TaxDownLoadActivity.class);
        ListView list = (ListView) a.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(lines(list).get(0), lines(list).get(0).contains("实缴金额：￥345.00"));
        assertTrue(lines(list).get(1), lines(list).get(1).contains("税款所属期起：2025-02-01"));

        TextView download = (TextView) a.findViewById(R.id.download_prove_btn);
        // Download stays disabled until a certificate has been applied for.
        assertFalse(download.isClickable());
        apply(a);
        String code = new SharedUtils(a).get("onlyCode");
        // The application code is MO, then digits, then 00000. The server must record the same
        // code as wszsqbh.
        assertTrue(code, code.matches("MO\\d+00000"));
        JSONArray applied = SERVER.data().file("prove").getJSONArray("applications");
        assertEquals(code, applied.getJSONObject(0).getString("wszsqbh"));
        assertTrue(download.getText().toString(), download.getText().toString().startsWith("证明制作中"));

        // 11 s of idle time is enough for the button to change from 证明制作中 to a clickable 证明下载.
        idle(11000);
        assertEquals("证明下载", download.getText().toString());
        assertTrue(download.isClickable());
        click(download);
        waitFor(() -> savedFiles().length == 1);
        File pdf = savedFiles()[0];
        // Named 完税证明_start_end_digits.pdf, with the dates of the chosen range.
        assertTrue(pdf.getName(), pdf.getName().matches("完税证明_2025-01-01_2025-12-31_\\d+\\.pdf"));
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text
        // without decode errors.
        String body = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF-") && body.contains("(Total 690.00) Tj") && body.contains("(No. " + code + ") Tj"));

        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        idle(100);
        // The toolbar menu is used only after a short idle.
        toolbar.getMenu().performIdentifierAction(R.id.menu_tax_download, 0);
        DownLoadpdfActivity files = next(DownLoadpdfActivity.class);
        ListView fileList = (ListView) files.findViewById(R.id.listview);
        assertEquals(Arrays.asList(pdf.getName()), lines(fileList));
        pastClickGuard();
        fileList.performItemClick(fileList.getChildAt(0), 0, 0);
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The saved file opens through its file URI.
        assertEquals(Uri.fromFile(pdf), open.getData());
    }

    @Test
    public void dialogDefaultsToTheYearAndRefusesBadRanges() {
        loggedInAs("zhangsan", "GR");
        Dialog dialog = openCell1();
        // The dialog starts with the whole current year from the device clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-01-01", ((TextView) dialog.findViewById(R.id.tv_declare_start)).getText().toString());
        assertEquals(year + "-12-31", ((TextView) dialog.findViewById(R.id.tv_declare_end)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        // Confirming before any office is selected is refused.
        assertEquals("请选择开具范围", latestToast());

        Spinner offices = (Spinner) dialog.findViewById(R.id.tv_kjfw);
        waitFor(() -> offices.getAdapter().getCount() == 3);
        // End before start, end equal to start, and 2024-01-01 to 2025-01-02 (a year and a day)
        // are all refused.
        int[][] refused = {{2025, 6, 1, 2025, 1, 1}, {2025, 6, 1, 2025, 6, 1}, {2024, 1, 1, 2025, 1, 2}};
        String[] messages = {"税款所属期结束时间必须大于开始时间", "税款所属期结束时间必须大于开始时间", "时间相差不能超过一年"};
        for (int i = 0; i < refused.length; i++) {
            int[] r = refused[i];
            pick(dialog, R.id.tv_declare_start, r[0], r[1], r[2]);
            pick(dialog, R.id.tv_declare_end, r[3], r[4], r[5]);
            click(dialog.findViewById(R.id.btn_right));
            assertEquals(messages[i], latestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // The start stays 2024-01-01 from the last case. An end of 2025-01-01 spans exactly a year
        // and is accepted.
        pick(dialog, R.id.tv_declare_end, 2025, 1, 1);
        click(dialog.findViewById(R.id.btn_right));
        assertEquals("2024-01-01", next(TaxDownLoadActivity.class).getIntent().getStringExtra("startTime"));
    }

    @Test
    public void onlyALoggedInPersonGetsTheDialog() {
        Dialog shown = openCell1();
        // Either no dialog at all or a different one, never the range dialog.
        assertTrue(shown == null || shown.findViewById(R.id.tv_kjfw) == null);
        next(LoginActivity.class);

        loggedInAs("91500000MA5U000001", "DW");
        shown = openCell1();
        assertTrue(shown == null || shown.findViewById(R.id.tv_kjfw) == null);
        // A DW login gets this toast instead of the dialog.
        assertEquals("请切换到个人查看完税证明", latestToast());
    }

    @Test
    public void applyNeedsRowsAndDownloadNeedsACertificateTheServerMade() {
        TaxDownLoadActivity empty = certificateScreen("2023-01-01", "2023-12-31", 0);
        click(empty.findViewById(R.id.add_prove_btn));
        assertEquals("未查到匹配的纳税明细", latestToast());

        TaxDownLoadActivity a = certificateScreen("2025-01-01", "2025-12-31", 2);
        apply(a);
        // The reset drops the application, so after the wait the server has no certificate to hand
        // out.
        SERVER.reset();
        idle(11000);
        click(a.findViewById(R.id.download_prove_btn));
        waitFor(() -> "完税证明制作中，请稍候".equals(latestToast()));
        File[] saved = savedFiles();
        // A missing directory gives null, and that counts as no saved files.
        assertEquals(0, saved == null ? 0 : saved.length);
    }

    @Test
    public void leavingWhileTheCertificateIsMadeAsksFirst() {
        TaxDownLoadActivity idleScreen = certificateScreen("2025-01-01", "2025-12-31", 2);
        // With nothing applied for, back leaves at once.
        idleScreen.onBackPressed();
        assertTrue(idleScreen.isFinishing());

        TaxDownLoadActivity a = certificateScreen("2025-01-01", "2025-12-31", 2);
        apply(a);
        a.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("当前证书正在制作中"));
        // Cancelling keeps the screen open while the certificate is being made.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(a.isFinishing());
    }
}
