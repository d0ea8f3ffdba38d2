/*
 * Keeps one TCP connection in static fields and moves text over it on two background threads. The
 * receive loop appends each chunk read from the socket to a shared list and posts a message to a
 * Handler, which passes the list to the listener. The send loop writes strings queued by
 * addContent whenever an output stream exists. getInstance sets host and port before the single
 * instance is built, because the constructor connects first and only then starts both threads. A
 * failed first connect and the end of the stream reach the listener as onConnectError and
 * onDisconnect.
 */
package com.nornenix.android.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * socket获取连接
 * 
 */
public class AnsycSocket {
	/**
	 * Created once by getInstance; later calls return the same object.
	 */
	private static AnsycSocket ansySocket;

	/**
	 * The three codes below are the what values that the background threads post to uiHandler.
	 */
	private static final int UPDATEUI = 0X0001;

	private static final int CONNECTERROR = 0X0002;

	private static final int DISCONNECT = 0X0003;

	private boolean stopReceive = false;

	private boolean stopSend = false;

	private static String host;

	private static int port;

	/**
	 * Connect timeout in milliseconds passed to socket.connect.
	 */
	private static int timeout = 200;

	private static Socket socket;

	/**
	 * Read by the send thread and set to null by the receive thread at end of stream.
	 */
	private static volatile OutputStream outStream;

	private static InputStream inStream;

	/**
	 * Every received chunk stays here and the list is never cleared, so each onReceive sees the
	 * whole history; access is guarded by synchronizing on the list.
	 */
	private LinkedList<String> receive = new LinkedList<String>();

	private ConcurrentLinkedQueue<String> sendContent = new ConcurrentLinkedQueue<String>();

	private OnReceiveListener onReceiveListener;

	public void setOnReceiveListener(OnReceiveListener onReceiveListener) {
		this.onReceiveListener = onReceiveListener;
	}

	public void addContent(String content) {
		sendContent.offer(content);
	}

	/**
	 * Field initializers, including uiHandler, run before this body, so getConnect can already
	 * post CONNECTERROR.
	 */
	private AnsycSocket() {
		getConnect();
		Thread t1 = new Thread(new ReceiveThread());
		t1.start();
		Thread t2 = new Thread(new SendThread());
		t2.start();
	}

	private static void start() {
		try {
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建socket链接
	 * 
	 * @return
	 * @throws Exception
	 */
	private static Socket createSocket() throws Exception {
		socket = new Socket();
		SocketAddress address = new InetSocketAddress(host, port);
		socket.connect(address, timeout);
		return socket;
	}

	/**
	 * 获取socket链接
	 * 
	 * @return
	 */
	private Socket getConnect() {
		if (null == socket) {
			try {
				socket = createSocket();
				start();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("data", "getConnect exception " + e.getMessage());
				uiHandler.sendEmptyMessage(CONNECTERROR);
				socket = null;
			}
		}

		if (null != socket && socket.isClosed()) {
			socket = null;
			try {
				socket = createSocket();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("data", "getConnect isClosed exception " + e.getMessage());
			}
		}

		return socket;
	}

	/**
	 * Blocks in read; each call returns up to 1024 bytes that become one list entry, so one
	 * message from the peer may be split across entries or merged with the next.
	 */
	private void read() {
		try {
			if (inStream != null) {
				int len = -1;
				byte buffer[] = new byte[1024];
				while ((len = inStream.read(buffer)) != -1) {
					String content = new String(buffer, 0, len);
					synchronized (receive) {
						receive.offer(content);
					}
					uiHandler.sendEmptyMessage(UPDATEUI);
				}
				// Clearing all three fields makes send stop writing and lets getConnect build a
				// new socket.
				if (len == -1) {
					inStream = null;
					socket = null;
					outStream = null;
					Log.i("data", "AAAAA" + len);
					uiHandler.sendEmptyMessage(DISCONNECT);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("data", "read exception " + e.getMessage());
		}
	}

	private void send() {
		String content = "";
		// The local copy keeps one stream for the whole loop even if read sets the field to null
		// meanwhile.
		OutputStream out = outStream;
		// 未连接时内容留在队列中，连接后再发送
		while (out != null && (content = sendContent.poll()) != null) {
			try {
				out.write(content.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private Handler uiHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEUI:
				synchronized (receive) {
					onReceiveListener.onReceive(receive);
				}
				break;
			case CONNECTERROR:
				onReceiveListener.onConnectError();
				break;
			case DISCONNECT:
				onReceiveListener.onDisconnect();
				break;
			}
			return false;
		}
	});

	public interface OnReceiveListener {

		public void onReceive(LinkedList<String> receive);

		public void onDisconnect();

		public void onConnectError();
	}

	private class SendThread implements Runnable {

		@Override
		public void run() {
			while (!stopSend) {
				send();
			}
		}
	}

	public class ReceiveThread implements Runnable {

		@Override
		public void run() {

			while (!stopReceive) {
				read();
			}
		}
	}

	/**
	 * host and port are overwritten on every call but are only used when a connection is made.
	 */
	public synchronized static AnsycSocket getInstance(String host, int port) {
		AnsycSocket.host = host;
		AnsycSocket.port = port;
		if (null == ansySocket) {
			ansySocket = new AnsycSocket();
		}
		return ansySocket;
	}

	/**
	 * Both arguments are ignored; the static host and port from getInstance are used.
	 */
	public void connect(String host, int prot) {
		socket = getConnect();
	}
}
