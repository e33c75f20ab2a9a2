package data;

/** A data object or enum could not be created while decoding. */
public class CreateObjectException extends Exception {

	private static final long serialVersionUID = 1L;

	public CreateObjectException(String message) {
		super(message);
	}
}
