package data.enums;

import data.basictypes.Cardinal;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import main.SSAViewer;

public abstract class SSIEnum implements Serializable
{
	public static transient Logger 	logger = Logger.getLogger(SSIEnum.class.getName()); 
	private static final String		BUNDLE_NAME									= "res.enums";
	private static ResourceBundle	resBundle	= ResourceBundle.getBundle(BUNDLE_NAME);

	public static final int			INVALID			= 0;
	
	private Cardinal				value;
	
	public SSIEnum()
	{
		value=new Cardinal(0L);
	}

	public SSIEnum(Cardinal value)
	{
		setValue(value);
	}
	
	public SSIEnum(int value)
	{
		setValue(value);
	}
	
	protected abstract int getLastValue();
	
	protected abstract String[] getStringRepresentations();
	
	public Cardinal getValue()
	{
		return value;
	}

	public void setValue(Cardinal value)
	{
		this.value = value;
		
		if (value != null)
		{
			// Warn if the value is out of range or is All, End, Escape, NoSuchField or InvalidHMAC
			if (   value.getIntValue() <= 0 
				|| value.getIntValue() > getLastValue() 
				|| value.isAll()
				|| value.isEnd()
				|| value.isEscape()
				|| value.isNoSuchField()
				|| value.isInvalidHMAC())
			{
				String cname;
				try
				{
					cname=getClass().getName();
					cname=cname.substring(getClass().getPackage().getName().length()+1);
				}
				catch (Exception e)
				{
					cname="";
				}
				logger.warning("Unknown or invalid "+cname+" value: "+value.getIntValue());
			}
		}
	}
	
	public void setValue(int value)
	{
		setValue(new Cardinal(value));
	}
	
	public String toString()
	{
		if (value == null) return null;
		int value=this.value.getIntValue();
		if (value > 0 ) 
		{
			if(value <= getLastValue())
			{
				return getStringRepresentations()[value];
			}
		}
		return getStringRepresentations()[INVALID];
	}


	/**
	 * Retrieves the localized string for the value of the Enumerated type.<br>
	 * Uses the following naming convention for the keys on a resource bundle:<br>
	 * 
	 * 	{simple class name}{dot}{value}
	 * 
	 * (Example: for class C873DUsageEnum and value 2:
	 * "C873DUsageEnum.2")
	 * 
	 * Values out of range use the key of TYPE_INVALID=0.
	 * 
	 * @see java.util.ResourceBundle
	 */
	public String toLocalizedString()
	{
		if (value == null) return null;
		int value=this.value.getIntValue();
		String text = toString();
		StringBuffer key= new StringBuffer(getClass().getName());
		int pos = key.lastIndexOf(".");
		if ( pos>0 && pos+1<key.length() )
		{
			key.delete(0,pos+1);
			key.append('.');
			if (value > 0 ) 
			{
				if(value <= getLastValue())
				{
					key.append(value);
				}
				else
					key.append(INVALID);
			}
			else
				key.append(INVALID);
			
			try
			{
				if (resBundle == null) 
					resBundle = ResourceBundle.getBundle(BUNDLE_NAME);
				String retval = null;
				String skey=key.toString();
				if(skey.equals("ActiveStatusEnum.0"))
				{
					// UTF-8 BOM
					char[] c= {(char)0xef,(char)0xbb,(char)0xbf};
					skey=String.valueOf(c)+skey;
				}
		
				// If an option is defined to convert strings into UTF-8 then we 
				// convert the resource bundle to unicode UTF-8 encoded strings
				if (SSAViewer.transcodeResourceStrings() == true )
				{
					retval = new String(resBundle.getString(skey).getBytes("ISO-8859-1"), "UTF-8");
				} 
				else 
				{
					retval = resBundle.getString(skey);
				}
				return retval;

			}
			catch (UnsupportedEncodingException e)
			{
				return (resBundle.getString(key.toString()));
			}
			catch (MissingResourceException e)
			{
				logger.fine("Missing translation for "+key.toString());
			}
			catch (Exception e)
			{
				logger.throwing(getClass().getName(),"toLocalizedString",e);
			}
		}
		// Untranslated
		return text;
	}
	
	/**
	 * Retrieves a localized string for the value of the SSIEnum
	 * obj passed as a parameter.<br>
	 * If the object is null it returns an empty String.
	 * 
	 * @see #toLocalizedString()
	 */
	public static final String toLocalizedString(SSIEnum obj)
	{
		return ( obj != null ? obj.toLocalizedString(): "" );
	}	

	public boolean equals(Object obj)
	{
		// identity
		if (this==obj) return true;
		if (obj==null) return false;
		
		// compare Cardinals 
		if (obj instanceof Cardinal ) return value.equals(obj);
		
		// compare SSIEnums of the same class 
		// or subclasses of this class
		if (this.getClass().isAssignableFrom(obj.getClass()))
			return (value.equals(((SSIEnum)obj).getValue()));
		// other Classes
		return false;
	}

	/**
	 * If value==this.value.getIntValue() returns true.
	 */
	public boolean equals(int value)
	{
		if (this.value.getIntValue()==value) return true;
		else return false;
	}
	/**
	 * Reloads the resource bundle.
	 */
	public static void reloadBundle()
	{
		resBundle = ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
