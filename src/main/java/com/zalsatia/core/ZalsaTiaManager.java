/*
 * Owns one shared manager and one shared network core, both held in static fields, and speaks a
 * binary packet protocol through the core. createAndStart builds the manager, whose constructor
 * creates the core from the stored host and port, registers a keep-alive full heartbeat and sends
 * two more. It also listens for screen on and off and reports an Idle member status. Incoming
 * packets arrive in msg_recv, which acknowledges them and passes call and quit notices on. destroy
 * removes the keep-alive, destroys the core and unregisters the receiver; getInstance throws until
 * createAndStart runs, and again after destroy.
 */
package com.zalsatia.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalsatia.core.entity.CmdMessage;
import com.zalsatia.core.entity.HeartBeatPack;
import com.zalsatia.core.entity.ZalsaTiaConstant;
import com.zalsatia.core.entity.SimpleMessage;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberStatus;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ZalsaTiaManager implements ZalsaTiaCoreListener {

    private static final int DefFullHeartBeatTimeout = 10;

    private static ZalsaTiaCoreImpl mZalsaTiaCore;

    private static ZalsaTiaManager instance;

    /**
     * Set by destroy so getInstance can report a torn-down manager rather than one never created.
     */
    private static boolean sExited;

    /**
     * Set when sendHeartBeat fails; createAndStart then rebuilds the manager instead of returning
     * it.
     */
    private static boolean initError;

    private static int fullHeartBeatTimeout = DefFullHeartBeatTimeout;

    private Context mContext;

    /**
     * Id returned by SendKeepAlive; zero means this instance has registered no keep-alive task, so
     * stopHeartBeat skips removal.
     */
    private int fullTaskId = 0;

    private NoticeManager noticeManager;

    private ScreenReceiver screenReceiver;

    /**
     * Shared by every instance and replaced on each createAndStart, even when the existing
     * instance is returned.
     */
    private static String nodeUnid = "";


    /**
     * sendHeartBeat sets mContext, which doDestroy needs to unregister the screen receiver
     * registered below.
     */
    public ZalsaTiaManager(Context context) {
        screenReceiver = new ScreenReceiver();
        sExited = false;
        sendHeartBeat(context);
        noticeManager = NoticeManager.getInstance(context);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screenFilter);
        MemberStatus memberStatus = new MemberStatus(PrefsCache.getMemberId(), "Idle");
        memberStatus.send(context);
    }

    public static final synchronized ZalsaTiaManager getInstance() {
        if (instance != null) {
            return instance;
        }

        if (sExited) {
            throw new RuntimeException("ZalsaTia Manager was already destroyed. ");
        } else {
            throw new RuntimeException("ZalsaTia Manager should be created before accessed");
        }
    }

    /**
     * The id is stored before the early return, so a reused instance still answers heartbeats with
     * the newest id.
     */
    public static final synchronized ZalsaTiaManager createAndStart(Context context, String nodeUnid) {
        ZalsaTiaManager.nodeUnid = nodeUnid;

        if (instance != null && !initError) {
            return instance;
        }

        // Reached when there is no instance or the last start failed; destroy tears down a failed
        // instance and clears initError, so the new manager starts with a clear flag.
        destroy();
        instance = new ZalsaTiaManager(context);

        return instance;
    }

    protected void sendHeartBeat(Context context) {
        mContext = context;
        try {
            String ip;
            int port;
            // The core is static and only built when missing; doDestroy nulls it, so the next
            // manager reads host and port again.
            if (mZalsaTiaCore == null) {
                ip = EncryptedPrefs.getString(ConfigKeys.UDP_HOST);
                port = NumberUtils.toInt(EncryptedPrefs.getString(ConfigKeys.UDP_PORT));
                mZalsaTiaCore = new ZalsaTiaCoreImpl(context, this, ip, port, 0, null);
            }
            // Removes any keep-alive this instance registered earlier before a new one is added.
            stopHeartBeat();
            HeartBeatPack pack = new HeartBeatPack(nodeUnid);
            // A stored timeout of 0 or less falls back to 10; for example "30" gives 30 while "0"
            // gives 10.
            int tTimeout = NumberUtils.toInt(EncryptedPrefs.getString(ConfigKeys.HEARTBEAT_TIMEOUT_KEY));
            fullHeartBeatTimeout = tTimeout > 0 ? tTimeout : DefFullHeartBeatTimeout;
            // A null packet, such as when the id's bytes overflow the 41-byte buffer, skips the
            // keep-alive registration.
            if (pack.getFullHeartBeat(pack) != null) {
                fullTaskId = mZalsaTiaCore.SendKeepAlive(pack.getFullHeartBeat(pack), fullHeartBeatTimeout);
            }
            mZalsaTiaCore.SendMsg(pack.getFullHeartBeat(pack));
            mZalsaTiaCore.SendMsg(pack.getFullHeartBeat(pack));
        } catch (Exception e) {
            e.printStackTrace();
            initError = true;
        }
    }

    protected void stopHeartBeat() {
        try {
            if (mZalsaTiaCore != null) {
                if (fullTaskId > 0) {
                    mZalsaTiaCore.RemoveKeepAlive(fullTaskId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with no instance it does nothing and leaves sExited as it was.
     */
    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }

        instance.doDestroy();

        sExited = true;
        initError = false;
        instance = null;
    }

    private void doDestroy() {
        // The keep-alive is removed before core.destroy because removal goes through the core; the
        // core is then nulled so the next sendHeartBeat creates a new one.
        stopHeartBeat();
        if (mZalsaTiaCore != null) {
            mZalsaTiaCore.destroy();
            mZalsaTiaCore = null;
        }
        mContext.unregisterReceiver(screenReceiver);
    }

    @Override
    public void msg_recv(ZalsaTiaCore core, byte[] contents, int msgType) {
        try {
            // Byte 2 holds the command, after the initial and version bytes, matching the layout
            // SimpleMessage.parseMsgBytes reads; commands not listed are ignored.
            byte command = contents[2];
            switch (command) {
                // Each notice packet is acknowledged before it is handled, so a failure while
                // handling does not hold back the receipt.
                case SimpleMessage.COMMAND_SIMPLE_MESSAGE: {//简单消息，只返回回执
                    SimpleMessage message = SimpleMessage.parseMsgBytes(contents);
                    sendBackValue(contents, message);
                    handCommandSimpleMessage(message.noticeUnid);
                    break;
                }
                case 32: {//呼叫类型消息
                    CmdMessage message = CmdMessage.parseMsgBytes(contents);
                    sendBackValue(contents, message);
                    handCmdCallMessage(message.noticeBody);
                    break;
                }
                case 33: {//注销类型消息
                    CmdMessage message = CmdMessage.parseMsgBytes(contents);
                    sendBackValue(contents, message);
                    handCmdQuitMessage(message.noticeBody);
                    break;
                }
                // -128 is 0x80 as a signed byte. The reply is the version, the command, this
                // node's id and bytes 2 to 33 of the incoming packet, 32 bytes starting with its
                // command byte; any space left in the 66-byte buffer stays zero.
                case -128: {//心跳应答
                    byte[] response = new byte[66];
                    byte[] nodeByte = nodeUnid.getBytes("UTF-8");
                    byte[] recvNodeByte = Arrays.copyOfRange(contents, 2, 34);
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response);
                    byteBuffer.put(ZalsaTiaConstant.VERSION);
                    byteBuffer.put(command);
                    byteBuffer.put(nodeByte);
                    byteBuffer.put(recvNodeByte);
                    mZalsaTiaCore.SendMsg(response);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handCommandSimpleMessage(String noticeUnid) {

    }

    private void handCmdCallMessage(String noticeBody) {
        Notice notice = CmdMessage.parseNotice(noticeBody);
        NoticeHandler handler = new NoticeHandler(notice);
        // Call notices reach subscribers through the default greenrobot EventBus, wrapped in a
        // NoticeHandler.
        org.greenrobot.eventbus.EventBus.getDefault().post(handler);
    }

    private void handCmdQuitMessage(String noticeBody) {
        Notice notice = CmdMessage.parseNotice(noticeBody);
        // Only this notice type goes to the event bus as the notice itself; every other one,
        // including a null notice, is passed to BroadcastSender.
        if (notice != null && "#CMD#$UserLoginForbid$".equals(notice.noticeType)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(notice);
        } else {
            BroadcastSender.sendNoticeBroadcast(notice);
        }
    }

    /**
     * Sends two packets: bytes 0 to 44, then the slice from backValueStart up to backValueStop.
     * For example, start 45 and stop 77 send bytes 45 to 76, which is 32 bytes. If start exceeds
     * stop or the packet length, copyOfRange throws, and the exception is printed and dropped.
     */
    private void sendBackValue(byte[] recvBytes, CmdMessage message) {
        try {
            byte[] recvTitle = Arrays.copyOfRange(recvBytes, 0, 45);
            mZalsaTiaCore.SendMsg(recvTitle);
            byte[] sendBackValue = Arrays.copyOfRange(recvBytes, message.backValueStart, message.backValueStop);
            mZalsaTiaCore.SendMsg(sendBackValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same two acknowledgement packets as the CmdMessage version; by the SimpleMessage
     * layout, the first 45 bytes cover the header through the notice id.
     */
    private void sendBackValue(byte[] recvBytes, SimpleMessage message) {
        try {
            byte[] recvTitle = Arrays.copyOfRange(recvBytes, 0, 45);
            mZalsaTiaCore.SendMsg(recvTitle);
            byte[] sendBackValue = Arrays.copyOfRange(recvBytes, message.backValueStart, message.backValueStop);
            mZalsaTiaCore.SendMsg(sendBackValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If no core exists, createAndStart is called with the last stored id; null or empty data is
     * never sent, and any exception is printed and dropped.
     */
    public static void sendMessage(Context context, byte[] data) {
        try {
            if (mZalsaTiaCore == null) {
                createAndStart(context, nodeUnid);
            }
            if (data != null && data.length > 0) {
                mZalsaTiaCore.SendMsg(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
