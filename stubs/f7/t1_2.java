package f7;

/**
 * Stand-in for Firebase Analytics' internal measurement client (not served), under the renamed
 * name the code calls: b(task) runs an event task, which logs the event and sends nothing.
 */
public final class t1_2 {
    public void b(k1_2 task) {
        task.run();
    }
}
