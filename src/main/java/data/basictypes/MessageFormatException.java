package data.basictypes;

/** A message does not hold what its type says. */
public class MessageFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageFormatException(String message) {
		super(message);
	}
}
