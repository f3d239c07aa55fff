// Stand-in for Realm (io.realm): one thread's handle on the in-memory store of a configuration.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each thread gets one Realm per configuration, and every Realm on a configuration's path shares
 * one store. The store lives in memory: a new store starts empty at the current schema, so no
 * migration runs. Async transactions run at once on the calling thread, then call back. Listeners
 * are told on the thread of the Realm their results came from (through its Looper when another
 * thread committed).
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static File defaultDirectory;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> INSTANCES = new ThreadLocal<Map<RealmConfiguration, Realm>>() {
        @Override
        protected Map<RealmConfiguration, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final Store store;
    private final Thread thread;
    private final Looper looper;
    private int references;

    private Realm(Store store) {
        this.store = store;
        this.thread = Thread.currentThread();
        this.looper = Looper.myLooper();
    }

    /** Realm files go to the context's files directory, as the default configuration's does. */
    public static synchronized void init(Context context) {
        defaultDirectory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File getDefaultDirectory() {
        if (defaultDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return defaultDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<RealmConfiguration, Realm> threadRealms = INSTANCES.get();
        Realm realm = threadRealms.get(configuration);
        if (realm == null) {
            Store store;
            synchronized (Realm.class) {
                store = STORES.get(configuration.getPath());
                if (store == null) {
                    store = new Store();
                    STORES.put(configuration.getPath(), store);
                }
            }
            realm = new Realm(store);
            threadRealms.put(configuration, realm);
        }
        realm.references++;
        return realm;
    }

    /** The last close of this thread's Realm drops it, so the next getInstance opens a new one. */
    public void close() {
        if (--references == 0) {
            INSTANCES.get().values().remove(this);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (store.writer() == this) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.begin(this);
    }

    public void commitTransaction() {
        checkInTransaction();
        store.commit();
    }

    private void cancelTransaction() {
        checkInTransaction();
        store.cancel();
    }

    void checkInTransaction() {
        if (store.writer() != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Commits when execute returns; a throw cancels the transaction and goes on to the caller. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (store.writer() == this) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException | Error e) {
            if (onError == null) {
                throw new RuntimeException("Async transaction failed", e);
            }
            onError.onError(e);
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return store.createObject(clazz, primaryKeyValue, this);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.copyOrUpdate(object, new IdentityHashMap<>(), this);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add((E) store.copyOrUpdate(object, done, this));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkManaged(realmObject);
        return (E) store.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            checkManaged(object);
            copies.add((E) store.detach(object, done));
        }
        return copies;
    }

    private void checkManaged(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** Runs the task on this Realm's thread: now when called there (or the thread has no Looper). */
    void post(Runnable task) {
        if (Thread.currentThread() == thread || looper == null) {
            task.run();
        } else {
            new Handler(looper).post(task);
        }
    }
}
