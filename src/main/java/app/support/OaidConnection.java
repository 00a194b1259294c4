/*
 * Holds four untyped slots that serve two uses. The two factory methods validate an ad-session
 * configuration (creative type, impression type, impression owner, media-events owner) for two
 * parallel sets of enum types and store it in those slots. bind and unbind use the context and
 * connection slots to attach and detach a service connection. bind needs a Context already in the
 * context slot, and unbind acts only when both context and connection are set.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iab.omid.library.mmadbridge.adsession.CreativeType;
import com.iab.omid.library.mmadbridge.adsession.ImpressionType;
import com.iab.omid.library.mmadbridge.adsession.Owner;
import util.Preconditions;

public final class OaidConnection {

    public Object creativeType;
    public Object impressionType;
    public Object connection;
    public Object context;

    /**
     * Rejects a null creative type, impression type or impression owner, and an impression owner
     * of NONE. It also rejects a NATIVE impression owner combined with a JavaScript-defined
     * creative or impression type. The impression owner is stored in the context slot and the
     * media-events owner in connection.
     */
    public static OaidConnection createSession(
            CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner)
    {
        Preconditions.checkNotNull(creativeType, "CreativeType is null");
        Preconditions.checkNotNull(impressionType, "ImpressionType is null");
        Preconditions.checkNotNull(impressionOwner, "Impression owner is null");

        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }

        // For example, a DEFINED_BY_JAVASCRIPT creative passes with any impression owner other
        // than NATIVE or NONE, but throws with NATIVE.
        if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) && (impressionOwner == Owner.NATIVE)) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        OaidConnection session = new OaidConnection();
        session.creativeType = creativeType;
        session.impressionType = impressionType;
        session.context = impressionOwner;

        // A null media-events owner is stored as NONE, so the connection slot is never null after
        // either factory returns.
        if (mediaEventsOwner == null) {
            session.connection = Owner.NONE;
        } else {
            session.connection = mediaEventsOwner;
        }

        return session;
    }

    /**
     * Mirrors createSession step for step, including the messages and the slot layout, for the
     * other library's enum types.
     */
    public static OaidConnection createCompatSession(
            com.iab.omid.library.tradplus.adsession.CreativeType creativeType,
            com.iab.omid.library.tradplus.adsession.ImpressionType impressionType,
            com.iab.omid.library.tradplus.adsession.Owner impressionOwner,
            com.iab.omid.library.tradplus.adsession.Owner mediaEventsOwner)
    {
        com.facebook.appevents.g.b(creativeType, "CreativeType is null");
        com.facebook.appevents.g.b(impressionType, "ImpressionType is null");
        com.facebook.appevents.g.b(impressionOwner, "Impression owner is null");
        if (impressionOwner == com.iab.omid.library.tradplus.adsession.Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if ((creativeType == com.iab.omid.library.tradplus.adsession.CreativeType.DEFINED_BY_JAVASCRIPT)
                && (impressionOwner == com.iab.omid.library.tradplus.adsession.Owner.NATIVE)) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == com.iab.omid.library.tradplus.adsession.ImpressionType.DEFINED_BY_JAVASCRIPT
                && impressionOwner == com.iab.omid.library.tradplus.adsession.Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        OaidConnection session = new OaidConnection();
        session.creativeType = creativeType;
        session.impressionType = impressionType;
        session.context = impressionOwner;

        if (mediaEventsOwner == null) {
            session.connection = com.iab.omid.library.tradplus.adsession.Owner.NONE;
        } else {
            session.connection = mediaEventsOwner;
        }

        return session;
    }

    /**
     * Only logs when the context slot is null, and returns silently when connection is null. After
     * unbinding it clears creativeType, context and impressionType but leaves connection set.
     */
    public static void unbind(OaidConnection oaidConnection) {
        Log.i("OaidAidlUtil", "unbindService");
        if (oaidConnection.context != null) {
            if (oaidConnection.connection != null) {
                ((Context) oaidConnection.context).unbindService((OaidServiceConnection) oaidConnection.connection);
                oaidConnection.creativeType = null;
                oaidConnection.context = null;
                oaidConnection.impressionType = null;
            } else {
                return;
            }
        } else {
            Log.e("OaidAidlUtil", "context is null");
            return;
        }
    }

    /**
     * Binds with flag 1 (BIND_AUTO_CREATE), so the service is started if needed. The logged
     * boolean is bindService's result, which is false when the bind could not be started.
     */
    public void bind() {
        Log.d("OaidAidlUtil", "bindService");
        if ((Context) context == null) {
            Log.e("OaidAidlUtil", "context is null");
            return;
        }
        // Kept in the connection slot so that unbind passes the same object to unbindService.
        connection = new OaidServiceConnection(this, 2);
        // Targets the open-ID service action and restricts the intent to one package, so only that
        // package's service can answer.
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        Log.i("OaidAidlUtil", "bindService result: " + ((Context) context).bindService(intent, (OaidServiceConnection) connection, 1));
    }
}
