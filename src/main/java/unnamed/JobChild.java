package unnamed;

/**
 * A handle of a child job that the parent can dispose of (kotlinx's DisposableHandle). No member is called.
 */
public interface JobChild {
}
