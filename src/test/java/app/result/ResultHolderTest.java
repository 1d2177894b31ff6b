package app.result;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultHolderTest {

    @Test
    public void resultSentThroughParcelledCopyReachesOnResult() throws Exception {
        List<String> results = new ArrayList<>();
        ResultHolder holder = new ResultHolder(Parcel.obtain()) {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("k")));
            }
        };
        Parcel parcel = Parcel.obtain();
        holder.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultHolder copy = ResultHolder.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("k", "v");
        copy.receiver.send(5, data);
        assertEquals("[5:v]", results.toString());

        // From another process the binder arrives as a proxy that sends a transaction.
        new IResultReceiver.Stub.Proxy(copy.receiver.asBinder()).send(7, null);
        assertEquals("[5:v, 7:null]", results.toString());
    }
}
