package us.oh.state.odjfs.sacwis.common.utilities;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * <p>ReflectionUtil
 * <p>Utility Class
 * <p>Provides mechanism to 'CALL' methods and get/set values on/of Objects without forceably casting it into classtype or hierarchy.
 * <p>Methods contained in the classheirarchy of object can also be invoked, as can any field of object for get/set in classheirarchy.
 */
public class ReflectionUtil
{
	/**
	 * Set to TRUE, so field and method lookups continue into superclasses when the member is not
	 * declared on the object's own class.
	 */
	private static final Boolean TRAVERSE_HIERARCHY = Boolean.TRUE;
	private static final Logger log = Logger.getLogger(ReflectionUtil.class.getName());

	/////////////////////////////////////////////////////////////
	// METHODS FOR OBJECT INSTANCE FIELD INTERACTION
	/////////////////////////////////////////////////////////////

	// -- [ verify is a field exists on object instance ]
	public static boolean hasObjectField(Object objectInstance, String objectFieldName)
	{
		boolean result = false;

		//verify object instance and field name exist
		if(objectInstance != null && StringUtils.isNotEmpty(objectFieldName))
		{
			try{ result = (Boolean)performAction(ActionEnum.HAS_FIELD,null,null,objectInstance,objectFieldName); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.hasObjectField("+objectInstance+"[class="+(objectInstance == null ? "null" : objectInstance.getClass().getName())+"], '"+objectFieldName+"') - "+ex.getMessage()); } }
		}

		return result;
	}

	// -- [ get object value ]
	public static Object getObjectValue(Object objectInstance, String objectFieldName, Object defaultValue)
	{
		// The default is returned when the instance is null, the name is empty, the member is
		// missing, the value is null or "", or any reflection error occurs. Failures are logged
		// only at FINE.
		Object result = defaultValue;

		//verify object instance and field name exist
		if(objectInstance != null && StringUtils.isNotEmpty(objectFieldName))
		{
			try{ result = performAction(ActionEnum.GET_VALUE,defaultValue,null,objectInstance,objectFieldName); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.getObjectValue("+objectInstance+"[class="+(objectInstance == null ? "null" : objectInstance.getClass().getName())+"], '"+objectFieldName+"', '"+defaultValue+"') - "+ex.getMessage()); } }
		}

		return result;
	}

	//returns value of Boolean field of object with default specified
	public static Boolean getObjectBoolean(Object objectInstance, String objectFieldName, Boolean defaultValue /* MAY BE NULL */)
	{
		return (Boolean)getObjectValue(objectInstance,objectFieldName,defaultValue);
	}

	//returns string representation of Byte field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectByte(Object objectInstance, String objectFieldName, Byte defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Byte work = (Byte)getObjectValue(objectInstance,objectFieldName,defaultValue);

		// With the flag set, any value below 1 is shown as the default's text, which is "" when
		// the default is null. For example, a field holding 0 with a null default gives "". A null
		// field was already replaced by the default in getObjectValue.
		if(lessThanOneIsEmpty &&  work != null && work.byteValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation of Character field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectCharacter(Object objectInstance, String objectFieldName, Character defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Character work = (Character)getObjectValue(objectInstance,objectFieldName,defaultValue);

		// For Character, below 1 means only the zero character.
		if(lessThanOneIsEmpty && work != null && work.charValue() < 1)
		{
			result = c2s(defaultValue);
		}
		else
		{
			result = c2s(work);
		}

		return result;
	}

	//returns string representation of Short field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectShort(Object objectInstance, String objectFieldName, Short defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Short work = (Short)getObjectValue(objectInstance,objectFieldName,defaultValue);

		if(lessThanOneIsEmpty && work != null && work.shortValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation of Integer field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectInteger(Object objectInstance, String objectFieldName, Integer defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Integer work = (Integer)getObjectValue(objectInstance,objectFieldName,defaultValue);

		if(lessThanOneIsEmpty && work != null && work.intValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation of Long field of object with default value specified  and flag indicating if < 1 should be empty string returned
	public static String getObjectLong(Object objectInstance, String objectFieldName, Long defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Long work = (Long)getObjectValue(objectInstance,objectFieldName,defaultValue);

		if(lessThanOneIsEmpty && work != null && work.longValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation of Float field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectFloat(Object objectInstance, String objectFieldName, Float defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Float work = (Float)getObjectValue(objectInstance,objectFieldName,defaultValue);

		// For Float this includes fractions such as 0.5.
		if(lessThanOneIsEmpty && work != null && work.floatValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation of Double field of object with default value specified and flag indicating if < 1 should be empty string returned
	public static String getObjectDouble(Object objectInstance, String objectFieldName, Double defaultValue /* MAY BE NULL */, boolean lessThanOneIsEmpty)
	{
		String result = null;

		Double work = (Double)getObjectValue(objectInstance,objectFieldName,defaultValue);

		// For Double this includes fractions such as 0.5.
		if(lessThanOneIsEmpty && work != null && work.doubleValue() < 1)
		{
			result = n2s(defaultValue);
		}
		else
		{
			result = n2s(work);
		}

		return result;
	}

	//returns string representation (MMMMM dd, yyyy format) of Date field of object with default value specified
	public static String getObjectDate(Object objectInstance, String objectFieldName, Date defaultValue /* MAY BE NULL */)
	{
		// Full month name, two-digit day and four-digit year.
		return getObjectDate(objectInstance,objectFieldName,defaultValue,"MMMMM dd, yyyy");
	}

	//returns string representation of Date field of object with default value and format specified
	public static String getObjectDate(Object objectInstance, String objectFieldName, Date defaultValue /* MAY BE NULL */, String outputValueFormat)
	{
		return d2s((Date)getObjectValue(objectInstance,objectFieldName,defaultValue),outputValueFormat);
	}

	//returns string representation of String field of object with default value and flag indicating whether to replace xml special characters specified
	public static String getObjectString(Object objectInstance, String objectFieldName, String defaultValue /* MAY BE NULL */, boolean replaceSpecialChars)
	{
		return getObjectString(objectInstance,objectFieldName,defaultValue,replaceSpecialChars,false);
	}

	//returns string representation of String field of object with default value, flag indicating whether to replace xml special characters, and flag indicating if '' should be converted to null specified
	public static String getObjectString(Object objectInstance, String objectFieldName, String defaultValue /* MAY BE NULL */, boolean replaceSpecialChars, boolean convertEmptyToNull)
	{
		String result = (String)getObjectValue(objectInstance,objectFieldName,defaultValue);

		if(result != null)
		{
			// Trimming runs before escaping and before the empty check, so "   " becomes null when
			// convertEmptyToNull is set. A null or "" field was already replaced by the default,
			// which is then trimmed and escaped the same way.
			result = result.trim();

			if(replaceSpecialChars){ result = StringUtil.escapeXml(result); }

			if(convertEmptyToNull && "".equals(result)){ result = null; }
		}

		return result;
	}

	// -- [ set object value ]
	public static void setObjectValue(Object objectInstance, String objectFieldName, Object objectValue /* MAY BE NULL */)
	{
		//verify object instance and field name exist
		if(objectInstance != null && StringUtils.isNotEmpty(objectFieldName))
		{
			try{ performAction(ActionEnum.SET_VALUE,objectValue,null,objectInstance,objectFieldName); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.setObjectValue("+objectInstance+"[class="+(objectInstance == null ? "null" : objectInstance.getClass().getName())+"], '"+objectFieldName+"', '"+objectValue+"') - "+ex.getMessage()); } }
		}
	}

	//sets string value as boolean of field on object
	public static void setObjectBoolean(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		// Boolean.valueOf(String) is true only for "true" in any letter case; null or any other
		// text stores false.
		setObjectValue(objectInstance,objectFieldName,Boolean.valueOf(objectValue));
	}

	//sets string value as Byte of field on object
	public static void setObjectByte(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Byte.class));
	}

	//sets string value as Character of field on object
	public static void setObjectCharacter(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2c(objectValue));
	}

	//sets string value as Short of field on object
	public static void setObjectShort(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Short.class));
	}

	//sets string value as Integer of field on object
	public static void setObjectInteger(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Integer.class));
	}

	//sets string value as Long of field on object
	public static void setObjectLong(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Long.class));
	}

	//sets string value as Float of field on object
	public static void setObjectFloat(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Float.class));
	}

	//sets string value as Double of field on object
	public static void setObjectDouble(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectValue(objectInstance,objectFieldName,s2n(objectValue,Double.class));
	}

	//sets string value (MMMMM dd, yyyy format) as Date of field on object
	public static void setObjectDate(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */)
	{
		setObjectDate(objectInstance,objectFieldName,objectValue,"MMMMM dd, yyyy");
	}

	//sets string value as Date of field on object
	public static void setObjectDate(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */, String inputValueFormat)
	{
		setObjectValue(objectInstance,objectFieldName,s2d(objectValue,inputValueFormat));
	}

	//sets string value as String of field on object
	public static void setObjectString(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */, boolean replaceSpecialChars)
	{
		setObjectString(objectInstance,objectFieldName,objectValue,replaceSpecialChars,false);
	}

	//sets string value as String of field on object
	public static void setObjectString(Object objectInstance, String objectFieldName, String objectValue /* MAY BE NULL */, boolean replaceSpecialChars, boolean convertEmptyToNull)
	{
		// Null input becomes "" before trimming, so null reaches the field only when
		// convertEmptyToNull is set. Escaping runs before the empty check.
		objectValue = StringUtils.defaultString(objectValue).trim();

		if(replaceSpecialChars){ objectValue = StringUtil.escapeXml(objectValue); }

		if(convertEmptyToNull && "".equals(objectValue)){ objectValue = null; }

		setObjectValue(objectInstance,objectFieldName,objectValue);
	}

	// -- [ helper conversions between strings and characters, dates and numbers ]
	private static String c2s(Character input){ return input == null ? "" : input+""; }
	private static String d2s(Date input){ return d2s(input, "MMMMM dd, yyyy"); }
	/**
	 * A null from DateUtil becomes "", so a missing date prints as empty text.
	 */
	private static String d2s(Date input, String format){ return StringUtils.defaultString(DateUtil.fromDate(input,format)); }

	private static String n2s(Number input)
	{
		if(input == null)
		{
			return "";
		}
		else if
		(
			   input instanceof Byte
			|| input instanceof Short
			|| input instanceof Integer
			|| input instanceof Long
		)
		{
			// Whole types print via long, e.g. Integer 5 gives "5".
			return input.longValue()+"";
		}
		else if
		(
			 	input instanceof Float
			|| 	input instanceof Double
		)
		{
			// Floating types print their own value, so Float 1.1f gives "1.1" and 5.0 gives
			// "5.0".
			return input+"";
		}
		else
		{
			// Any other Number subclass, such as BigDecimal, gives an empty string.
			return "";
		}
	}

	/**
	 * Keeps only the first character. A non-null empty string throws
	 * StringIndexOutOfBoundsException to the caller, since the conversion runs before
	 * setObjectValue's try.
	 */
	private static Character s2c(String input){ return input == null ? null : new Character(input.charAt(0)); }
	private static Date s2d(String input){ return s2d(input,null); }
	/**
	 * A null or empty format falls back to the same default pattern the getters use.
	 */
	private static Date s2d(String input, String format){ if(StringUtils.isEmpty(format)){ format = "MMMMM dd, yyyy"; } return DateUtil.toDate(input, format); }
	private static Number s2n(String input){ return s2n(input,null); }
	@SuppressWarnings("cast")
	private static Number s2n(String input, Class clazz)
	{
		Number result = null;

		// Input that the requested type's valueOf cannot parse, such as "1.5" for Integer, throws
		// NumberFormatException to the caller. Text rejected by StringUtil.isNumber gives null,
		// and that null is then stored.
		if(StringUtil.isNumber(input))
		{
			// Without a requested class, "100" becomes a Byte, "300" a Short and "2.5" a Float.
			double work = Double.parseDouble(input);
			// Whole-number test on the parsed value, e.g. "4.0" counts as whole and "4.5" does
			// not.
			boolean isWhole = work%1 == 0;

			// without a requested class, pick the narrowest type the value fits
			if(clazz == Byte.class || (clazz == null && isWhole && work >= Byte.MIN_VALUE && work <= Byte.MAX_VALUE))
			{
				result = Byte.valueOf(input);
			}
			else if(clazz == Short.class || (clazz ==null && isWhole && work >= Short.MIN_VALUE && work <= Short.MAX_VALUE))
			{
				result = Short.valueOf(input);
			}
			else if(clazz == Integer.class || (clazz == null && isWhole && work >= Integer.MIN_VALUE && work <= Integer.MAX_VALUE))
			{
				result = Integer.valueOf(input);
			}
			else if(clazz == Long.class || (clazz == null && isWhole && work >= Long.MIN_VALUE && work <= Long.MAX_VALUE))
			{
				result = Long.valueOf(input);
			}
			else if(clazz == Float.class || (clazz == null && !isWhole && work >= Float.MIN_VALUE && work <= Float.MAX_VALUE))
			{
				result = Float.valueOf(input);
			}
			else if(clazz == Double.class || (clazz == null && !isWhole && work >= Double.MIN_VALUE && work <= Double.MAX_VALUE))
			{
				result = Double.valueOf(input);
			}
		}

		return result;
	}


	/////////////////////////////////////////////////////////////
	// METHODS FOR OBJECT INSTANCE METHOD INTERACTION
	/////////////////////////////////////////////////////////////

	// -- [ verify method exists on instance ]
	public static boolean hasInstanceMethod(Object objectInstance, String methodName, Object ... parameters)
	{
		boolean result = false;

		//verify object instance and method name exist
		if(objectInstance != null && StringUtils.isNotEmpty(methodName))
		{
			try{ result = (Boolean)performAction(ActionEnum.HAS_METHOD,null,null,objectInstance,methodName,parameters); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.hasInstanceMethod("+objectInstance+"[class="+(objectInstance == null ? "null" : objectInstance.getClass().getName())+"], '"+methodName+"', "+Arrays.toString(parameters)+") - "+ex.getMessage()); } }
		}

		return result;
	}

	// -- [ invoke instance method ]
	public static Object invokeInstanceMethod(Object objectInstance, String methodName, Object ... parameters) throws Exception
	{
		// Any failure, including an exception thrown by the invoked method, is logged and rethrown.
		// Null is returned for void methods.
		Object response = null;

		//verify object instance and method name exist
		if(objectInstance != null && StringUtils.isNotEmpty(methodName))
		{
			try{ response = performAction(ActionEnum.INVOKE_METHOD,null,null,objectInstance,methodName,parameters); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.invokeInstanceMethod("+objectInstance+"[class="+(objectInstance == null ? "null" : objectInstance.getClass().getName())+"], '"+methodName+"', "+Arrays.toString(parameters)+") - "+ex.getMessage()); } throw ex; }
		}

		return response;
	}

	// -- [ verify method exists on class ]
	public static boolean hasStaticMethod(Class<?> clazz, String methodName, Object ... parameters)
	{
		boolean result = false;

		//verify class and method name exist
		if(clazz != null && StringUtils.isNotEmpty(methodName))
		{
			// With a null instance the lookup starts at clazz, and a found method is invoked with
			// a null target.
			try{ result = (Boolean)performAction(ActionEnum.HAS_METHOD,null,clazz,null,methodName,parameters); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.hasStaticMethod("+clazz+"[class="+(clazz == null ? "null" : clazz.getClass().getName())+"], '"+methodName+"', "+Arrays.toString(parameters)+") - "+ex.getMessage()); } }
		}

		return result;
	}

	// -- [ invoke static method ]
	public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object ... parameters) throws Exception
	{
		Object response = null;

		//verify class and method name exist
		if(clazz != null && StringUtils.isNotEmpty(methodName))
		{
			try{ response = performAction(ActionEnum.INVOKE_METHOD,null,clazz,null,methodName,parameters); }
			catch(Exception ex){ if(log.isLoggable(Level.FINE)){ log.log(Level.FINE, "WARN - ReflectionUtil.invokeStaticMethod("+clazz+"[class="+(clazz == null ? "null" : clazz.getClass().getName())+"], '"+methodName+"', "+Arrays.toString(parameters)+") - "+ex.getMessage()); } throw ex; }
		}

		return response;
	}

	/////////////////////////////////////////////////////////////
	// PRIVATE METHODS for interaction
	/////////////////////////////////////////////////////////////

	private enum ActionEnum
	{
		HAS_FIELD
		{
			@Override public String toString(){ return "hasField"; }
		},
		HAS_METHOD
		{
			@Override public String toString(){ return "hasMethod"; }
		},
		GET_VALUE
		{
			@Override public String toString(){ return "getValue"; }
		},
		SET_VALUE
		{
			@Override public String toString(){ return "setValue"; }
		},
		INVOKE_METHOD
		{
			@Override public String toString(){ return "invokeMethod"; }
		};

		/**
		 * Looks up by constant name such as "GET_VALUE", not by the toString text such as
		 * "getValue".
		 */
		public static ActionEnum getValue(String value){ return ActionEnum.valueOf(value); }
	}

	/**
	 * Walks a dot-separated path such as "address.city". Every segment except the last is read as
	 * a field, and its value becomes the instance for the next segment. The last segment is the
	 * field or method the action applies to. With a null object the lookup starts at clazz, which
	 * is how static members are reached.
	 */
	private static Object performAction(ActionEnum action, Object actionParameter, Class<?> clazz, Object object, String memberName, Object ... methodParameters) throws Exception
	{
		Object result = null;

		if(action != null && (clazz != null || object != null) && StringUtils.isNotEmpty(memberName))
		{
			// With no arguments this is null, which getDeclaredMethod and invoke treat as an empty
			// parameter list.
			Class<?>[] parameterTypes = obtainClassTypes(methodParameters);

			String[] memberNames = memberName.split("\\.");
			Object objectInstance = object;

			for(int x = 0; x < memberNames.length; x++)
			{
				Exception ex = null;

				Class objectClass = objectInstance == null ? clazz : objectInstance.getClass();

				// intermediate path segments are always fields; only the last segment may be a method
				if
				(
				 (ActionEnum.HAS_FIELD.toString().equals(action.toString()) || ActionEnum.GET_VALUE.toString().equals(action.toString()) || ActionEnum.SET_VALUE.toString().equals(action.toString())) ||
				 x < memberNames.length - 1
				)
				{
					Field field = null;

					while(field == null && objectClass != null)
					{
						// getDeclaredField sees only members declared on this exact class, private
						// ones included. Inherited members are reached by the superclass walk
						// below; interfaces are not searched.
						try{ field = objectClass.getDeclaredField(memberNames[x]); }
						catch(NoSuchFieldException nsfe)
						{
							if(TRAVERSE_HIERARCHY)
							{
								objectClass = objectClass.getSuperclass();
							}
							else
							{
								objectClass = null;
							}

							// The lookup error is kept only once the whole superclass chain is
							// exhausted, so a member declared on any superclass is still found.
							if(objectClass == null){ ex = nsfe; }
						}
					}

					if(field != null)
					{
						// Needed to read or write private and protected fields.
						field.setAccessible(true);

						Object work = null;

						try
						{
							// Read for every action, including SET_VALUE on the last segment. A
							// static field is read with a null instance.
							work = field.get(objectInstance);

							if(x == memberNames.length - 1)
							{
								if(ActionEnum.HAS_FIELD.toString().equals(action.toString()))
								{
									result = true;
								}
								else if(ActionEnum.GET_VALUE.toString().equals(action.toString()))
								{
									result = work;
									// For GET_VALUE, a null or empty-string field value counts as
									// unset and is replaced by the default passed in
									// actionParameter.
									if(result == null || "".equals(result)){ result = actionParameter; }
								}
								else if(ActionEnum.SET_VALUE.toString().equals(action.toString()))
								{
									field.set(objectInstance,actionParameter);
								}
							}
							else
							{
								// An intermediate field holding null leaves the next segment
								// nothing to search, so it fails: getObjectValue then yields its
								// default, hasObjectField false, and setObjectValue logs it.
								if(work == null){ throw new NullPointerException("'"+memberNames[x]+"' is null"); }
								objectInstance = work;
							}
						}
						catch(Exception e){ ex = e; }
					}
				}
				else
				{
					Method method = null;

					while(method == null && objectClass != null)
					{
						// getDeclaredMethod matches the exact runtime classes of the arguments. A
						// method declared with a primitive or supertype parameter, such as int or
						// List, is not found when called with an Integer or an ArrayList.
						try{ method = objectClass.getDeclaredMethod(memberNames[x],parameterTypes); }
						catch(NoSuchMethodException nsme)
						{
							if(TRAVERSE_HIERARCHY)
							{
								objectClass = objectClass.getSuperclass();
							}
							else
							{
								objectClass = null;
							}

							if(objectClass == null){ ex = nsme; }
						}
					}

					if(method != null)
					{
						try
						{
							if(ActionEnum.HAS_METHOD.toString().equals(action.toString()))
							{
								result = true;
							}
							else if(ActionEnum.INVOKE_METHOD.toString().equals(action.toString()))
							{
								result = method.invoke(objectInstance,methodParameters);
							}
						}
						catch(Exception e){ ex = e; }
					}
				}

				if(ex != null)
				{
					if(ex instanceof InvocationTargetException)
					{
						// Rethrows the exception raised inside the invoked method rather than the
						// reflection wrapper. The invoke callers log it at FINE and rethrow it; the
						// others catch it and return false or the default.
						throw (Exception)((InvocationTargetException)ex).getCause();
					}
					else
					{
						throw ex;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns null rather than an empty array when there are no arguments.
	 */
	private static Class<?>[] obtainClassTypes(Object ... objects)
	{
		Class<?>[] objectTypes = null;

		if(objects != null && objects.length > 0)
		{
			objectTypes = new Class[objects.length];

			for(int x = 0; x < objects.length; x++)
			{
				Object parameter = objects[x];

				// A null argument throws NullPointerException here, because its class is taken
				// from the value. The has callers report false; the invoke callers rethrow it.
				objectTypes[x] = parameter.getClass();
			}
		}

		return objectTypes;
	}
}
