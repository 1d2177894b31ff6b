/*
 * Parcelable that carries a result callback across a binder boundary. Writing it creates a
 * LocalResultReceiver on first use and writes only that receiver's binder; the receiver's send
 * forwards to onResult. Reading it back yields the in-process receiver when the binder resolves
 * locally, or a proxy whose send reaches the writer's onResult. Subclasses override onResult to
 * handle results on the writing side.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultHolder implements Parcelable {

    /**
     * Null until the holder is first written on the sending side, or when the parcel it was read
     * from held no binder.
     */
    public IResultReceiver receiver;

    public class LocalResultReceiver extends IResultReceiver.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            onResult(resultCode, resultData);
        }
    }

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Locking makes concurrent writes share one receiver instead of each creating its own.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultReceiver();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultHolder> CREATOR
            = new Parcelable.Creator<ResultHolder>() {
        public ResultHolder createFromParcel(Parcel in) {
            return new ResultHolder(in);
        }

        public ResultHolder[] newArray(int size) {
            return new ResultHolder[size];
        }
    };

    public ResultHolder(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver resultReceiver;
        if (binder == null) {
            resultReceiver = null;
        } else {
            // Use the local implementation if it lives in this process, otherwise wrap the remote binder
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.Stub.Proxy(binder);
        }
        receiver = resultReceiver;
    }

}
