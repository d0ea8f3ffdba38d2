package com.solreto.dzsj_nsr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.zxing.common.LightControl;
import com.google.zxing.common.QRCode;
import com.nornenix.android.utils.AnsycSocket;
import com.nornenix.android.utils.CursorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The library helpers no screen reaches: the cursor mapper, the QR code text, the torch and the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Row is mapped by CursorUtil, so its getters and setters set the column names and types. The
     * test table's columns match those names.
     */
    public static class Row {
        private static final long serialVersionUID = 1L;
        private String name;
        private boolean paid;
        private Long amount;
        private double rate;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean getPaid() { return paid; }
        public void setPaid(boolean paid) { this.paid = paid; }
        public Long getAmount() { return amount; }
        public void setAmount(Long amount) { this.amount = amount; }
        public double getRate() { return rate; }
        public void setRate(double rate) { this.rate = rate; }
    }

    /** A row stored with getContentValues and read back with convert keeps every field, past a constant without getter. */
    @Test
    public void cursorRowRoundTrip() {
        Row row = new Row();
        row.setName("张三");
        row.setPaid(true);
        // 12345678901 is above Integer.MAX_VALUE (2147483647), so the amount only round-trips if
        // it is read back as a long.
        row.setAmount(12345678901L);
        row.setRate(0.03);
        // A null path gives an in-memory database, so each run starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table row (name text, paid integer, amount integer, rate real)");
        assertEquals(4, CursorUtil.getCursorUtil().getContentValues(row).size());
        db.insert("row", null, CursorUtil.getCursorUtil().getContentValues(row));
        Cursor cursor = db.query("row", null, null, null, null, null, null);
        // A cursor starts before its first row, so convert needs this move first.
        cursor.moveToFirst();
        Row back = CursorUtil.getCursorUtil().convert(Row.class, cursor);
        assertEquals("张三", back.getName());
        assertTrue(back.getPaid());
        assertEquals(Long.valueOf(12345678901L), back.getAmount());
        assertEquals(0.03, back.getRate(), 0);
    }

    /** Plain text (no "name:" head) is read as a body with an empty head. */
    @Test
    public void plainTextQRCode() throws Exception {
        // A text with no head is stored under the empty-string key.
        assertEquals("发票 12345", QRCode.AnalyticQRCode("发票 12345").get(""));
    }

    @Test
    public void torchState() {
        LightControl light = new LightControl();
        light.turnOn();
        assertTrue(light.getIsOn());
        light.turnOff();
        assertFalse(light.getIsOn());
    }

    /** Content queued while the server is down is sent once connected, with what follows. */
    @Test
    public void socketSendsAfterConnectFailure() throws Exception {
        // Port 0 picks a free port. Closing it at once leaves a known port with nothing listening,
        // so the first send fails.
        ServerSocket server = new ServerSocket(0);
        int port = server.getLocalPort();
        server.close();
        AnsycSocket socket = AnsycSocket.getInstance("127.0.0.1", port);
        socket.addContent("a");
        // This gives the queued "a" time to fail against the closed port before the server comes
        // back.
        Thread.sleep(200);
        server = new ServerSocket(port);
        server.setSoTimeout(5000);
        socket.connect("127.0.0.1", port);
        socket.addContent("b");
        Socket peer = server.accept();
        peer.setSoTimeout(5000);
        InputStream in = peer.getInputStream();
        StringBuilder got = new StringBuilder();
        try {
            while (got.length() < 2) {
                got.append((char) in.read());
            }
            assertEquals("ab", got.toString());
        } finally {
            // These run whatever the assertion's outcome, so the shared instance from getInstance
            // stops sending and receiving before other tests.
            ReflectionHelpers.setField(socket, "stopSend", true);
            ReflectionHelpers.setField(socket, "stopReceive", true);
            peer.close();
            server.close();
        }
    }
}
