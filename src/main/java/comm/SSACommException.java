package comm;

/** A request to the switch failed, or the connection is lost. */
public class SSACommException extends Exception {

	private static final long serialVersionUID = 1L;

	public SSACommException(String message) {
		super(message);
	}
}
