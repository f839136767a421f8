// Library internal (the iterator of Room's observer map), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package collection;

import java.util.Map;

public interface ObserverIterator {
    boolean hasNext();

    Map.Entry next();
}
