/*
 * Job child contract that reports its parent Job and handles exceptions.
 */
package unnamed;

public interface ParentAwareJob extends JobChild {
	Job getParent();

	boolean handleException(Throwable ex);

}
