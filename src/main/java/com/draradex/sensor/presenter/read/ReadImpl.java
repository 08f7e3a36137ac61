/*
 * Reads the sensor model from the collector: getSensor runs a blocking TCP query on an I/O thread
 * and reports the outcome on the main thread to the attached IRead. attachView must come before
 * getSensor, which does nothing without a view; detachView drops the view and unsubscribes, and
 * each callback checks the view, so a screen that has gone gets no calls. An empty answer goes to
 * onError, a thrown exception to onFail, and either outcome, like a model, is followed by
 * onComplete.
 */
package com.draradex.sensor.presenter.read;

import android.content.Context;

import com.draradex.sensor.R;
import com.draradex.solarmanpro.constant.NetConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the collector which sensor it carries, over the network of its hotspot: TCP to the address
 * in the settings (sensor_collector_host, sensor_collector_port), the line "SENSOR? &lt;sn&gt;",
 * answered by a line with the model ("8306", "830c", "5407", ...). A failed connection is tried
 * once more after the retry pause.
 */
public class ReadImpl {
    /**
     * The command word that opens each query line.
     */
    public static final String QUERY = "SENSOR?";
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private final Context context;
    private final String sn;
    /**
     * Null before attachView and after detachView.
     */
    private IRead view;
    /**
     * The running read, unsubscribed by detachView.
     */
    private Subscription subscription;

    public ReadImpl(Context context, String sn) {
        this.context = context.getApplicationContext();
        this.sn = sn;
    }

    public void attachView(IRead view) {
        this.view = view;
    }

    /**
     * Unsubscribing stops the results from being delivered; the socket work on the I/O thread is
     * not interrupted by it.
     */
    public void detachView() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void getSensor() {
        if (view == null) {
            return;
        }
        view.onPrepare();
        // The socket work runs on the I/O scheduler and the callbacks on the main thread.
        subscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return read();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String sensor) {
                if (view == null) {
                    return;
                }
                // An empty line means the collector answered without a model, which is reported as
                // onError.
                if (sensor.isEmpty()) {
                    view.onError();
                } else {
                    view.onSuccess(sensor);
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted does not follow an error, so onComplete is called here too, after
                // onFail.
                if (view != null) {
                    view.onFail();
                    view.onComplete();
                }
            }
        });
    }

    private String read() throws IOException, InterruptedException {
        String host = context.getString(R.string.sensor_collector_host);
        // A port string that is not a number throws here, inside the callable, so it ends in
        // onFail.
        int port = Integer.parseInt(context.getString(R.string.sensor_collector_port));
        try {
            return readOnce(host, port);
        } catch (IOException e) {
            // Sleeping throws InterruptedException if the I/O thread is interrupted, which also
            // ends in onFail.
            Thread.sleep(NetConstant.DEFAULT_RETRY_INVERTER);
            return readOnce(host, port);
        }
    }

    private String readOnce(String host, int port) throws IOException {
        Socket socket = new Socket();
        try {
            // Connect and read timeouts keep a silent collector from blocking the I/O thread
            // without end.
            socket.connect(new InetSocketAddress(host, port), NetConstant.DEFAULT_TCP_CONNECT_TIMEOUT);
            socket.setSoTimeout(NetConstant.DEFAULT_TCP_SOCKET_TIMEOUT);
            OutputStream out = socket.getOutputStream();
            // One ASCII line: for sn 12345 the bytes are "SENSOR? 12345" and a newline.
            out.write((QUERY + " " + sn + "\n").getBytes(ASCII));
            out.flush();
            // Only the first line of the answer is read.
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), ASCII)).readLine();
            // A closed connection with no line gives "", the same as an empty answer.
            return line == null ? "" : line.trim();
        } finally {
            // Closed on every path, including a failed connect.
            socket.close();
        }
    }
}
