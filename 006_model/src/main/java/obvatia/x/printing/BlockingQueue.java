package obvatia.x.printing;

public class BlockingQueue<T> {
}
