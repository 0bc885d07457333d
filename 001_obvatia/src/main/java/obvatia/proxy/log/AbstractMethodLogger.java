package obvatia.proxy.log;

import obvatia.bl.IHelperMgr;
import obvatia.bl.ISelectionCriteriaMgr;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IWebPortalMgr;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.IStockCountingMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.garment.IStockRoomMgr;
import obvatia.bl.ors.IOrsMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.callback.ICallbackManager;
import obvatia.proxy.IAppServerMgr;
import obvatia.proxy.RemoteInvocation;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

/**
 * This class contains logic for interpretate a CR-FLUX app server method to string 
 *
 */
public abstract class AbstractMethodLogger {

	private static final Set<Class<?>> WRAPPER_TYPES = getWrapperTypes();
	
	private Hashtable<String, Long> indexePerArgumentType = new Hashtable<>(); 
	
	public AbstractMethodLogger() {
		this.indexePerArgumentType = new Hashtable<>();
	}
	
	/**
	 * Get a method as String
	 * 
	 * @param i
	 * @return
	 */
	protected String getMethodAsString(RemoteInvocation i){
		StringBuilder sb = new StringBuilder("");
		
		sb.append(this.getProxyClassName(i.getTargetInterface())+"."+i.getLocalMethod().getName()+"(");
		String varName = "";
		
		if(i.getArguments()!=null){
			for(int j=0;j<i.getArguments().size();j++){
				Object o = i.getArguments().get(j);
				if(o != null){
					varName = "";
					//for primitives there is no need to create and save them,
					//just print their value
					if(isPrimitive(o)){
						varName = this.transformPrimitive(o); 
					}else if(o.getClass().equals(Locale.class)){
						varName = "java.util.Locale.getDefault()";
					}else if(!isListOfPrimitive()){
						//save the object as a variable and reference it by its key

						if(SelectionCriteria.class.equals(o.getClass())) {
							varName = this.declareSelectionCriteria((SelectionCriteria) o);
						} else {
							varName = this.declareVariable(o);
						}
						
						varName = "getObjectByKey(\""+varName+"\")";
					}

					sb.append(varName);
				}else{
					sb.append("null");
				}

				if(j<i.getArguments().size()-1){
					sb.append(", ");
				}
			}
		}
		//end method invoke
		sb.append(");");

		return sb.toString();
	}
		
	private String getProxyClassName(Class<?> c){
		String mgr = this.getMgr(c);
		String mgrStr = mgr==null?"":"."+mgr+"()"; 
		return "ProxyAppServer.getInstance()"+mgrStr;
	}
	
	private String getMgr(Class<?> c){
		if(c.equals(IAppServerMgr.class)){
			return "getAppServerMgr";
		}else if(c.equals(IApplicationAccessMgr.class)){
			return "getApplicationAccessMgr";
		}else if(c.equals(IBillingMgr.class)){
			return "getBillingMgr";
		}else if(c.equals(ICallbackManager.class)){
			return "getCallbackManager";
		}else if(c.equals(IConfigurationMgr.class)){
			return "getConfigurationMgr";
		}else if(c.equals(IContractMgr.class)){
			return "getContractMgr";
		}else if(c.equals(ICustomerMgr.class)){
			return "getCustomerMgr";
		}else if(c.equals(IDeliveryMgr.class)){
			return "getDeliveryMgr";
		}else if(c.equals(IGarmentMgr.class)){
			return "getGarmentMgr";
		}else if(c.equals(IHelperMgr.class)){
			return "getHelperMgr";
		}else if(c.equals(IOrsMgr.class)){
			return "getOrsMgr";
		}else if(c.equals(IPlantMgr.class)){
			return "getPlantMgr";
		}else if(c.equals(IProductMgr.class)){
			return "getProductMgr";
		}else if(c.equals(IPWBMgr.class)){
			return "getPWBMgr";
		}else if(c.equals(IScanMgr.class)){
			return "getScanMgr";
		}else if(c.equals(ISelectionCriteriaMgr.class)){
			return "getSelectionCriteriaMgr";
		}else if(c.equals(IStockCountingMgr.class)){
			return "getStockCountingMgr";
		}else if(c.equals(IStockRoomMgr.class)){
			return "getStockRoomMgr";
		}else if(c.equals(IWebPortalMgr.class)){
			return "getWebPortalMgr";
		}else{
			return null;
		}
	}
	
	/**
	 * Check if object is an instance of a wrapper of a primitive class, String or Class
	 * 
	 * @param o object
	 * @return true if the object is a primitive wrapper, String or Class
	 */
	private boolean isPrimitive(Object o){
		return o != null && isWrapperType(o.getClass());
	}
	
	public boolean isWrapperType(Class<?> clazz){
	   return WRAPPER_TYPES.contains(clazz);
	}
	
	private static Set<Class<?>> getWrapperTypes(){
	   Set<Class<?>> ret = new HashSet<Class<?>>();
	   ret.add(Boolean.class);
	   ret.add(Character.class);
	   ret.add(Byte.class);
	   ret.add(Short.class);
	   ret.add(Integer.class);
	   ret.add(Long.class);
	   ret.add(Float.class);
	   ret.add(Double.class);
	   ret.add(Void.class);
	   ret.add(String.class);
	   ret.add(Class.class);
	   return ret;
	}
	
	/**
	 * 
	 * @param o the instance which need to be transform in primitive
	 * @return the Java code to convert the given object to a primitive in order to be used later in a method
	 */
	protected String transformPrimitive(Object o) {
		if(o == null) {
			return "null";
		}else if(o.getClass().equals(String.class)){
			return "\""+this.escapeLiteral(o.toString(), '"')+"\"";
		}else if(o.getClass().equals(Character.class)){
			return "'"+this.escapeLiteral(o.toString(), '\'')+"'";
		}else if(o.getClass().equals(Class.class)){
			return ((Class<?>)o).getName()+".class";
		}else if(o.getClass().equals(Short.class)){
			return "(short)"+o.toString();
		}else if(o.getClass().equals(Byte.class)){
			return "(byte)"+o.toString();
		}else if(o.getClass().equals(Long.class)){
			return "(long)"+o.toString()+"L";
		}else if(o.getClass().equals(Integer.class)){
			return "(int)"+o.toString();
		}else if(o.getClass().equals(ArrayList.class)){
			return this.createListObject((ArrayList<Object>)o);
		}else if(o.getClass().toString().startsWith("class [L")){
			return this.createListObject(new ArrayList<Object>(Arrays.asList((Object[])o)));
		}else if(o.getClass().equals(Date.class)){
			return "new java.sql.Date("+((Date)o).getTime()+"L)";
		}else{
			return o.toString();
		}
	}
	
	/**
	 * 
	 * @param text the value of a String or char
	 * @param quote the quote that encloses the literal
	 * @return the text as it must stand between the quotes of a Java literal
	 */
	private String escapeLiteral(String text, char quote) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == quote) {
				sb.append('\\').append(c);
			} else if (c < ' ') {
				sb.append(String.format("\\%03o", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	// always false: lists are saved as variables
	private boolean isListOfPrimitive(){
		return false;
	}

	/**
	 * 
	 * @param cls
	 * @return return the default name for a given class
	 */
	protected String getNameForType(Class<?> cls){
		String name;
		
		if(SelectionCriteria.class.isAssignableFrom(cls)){
			name = "sc";
		}else if(PersistentObject.class.isAssignableFrom(cls)){
			name = "po";
		}else if(List.class.isAssignableFrom(cls)){
			name = "list";
		}else if(Vector.class.isAssignableFrom(cls)){
			name = "vector";
		}else{
			name = "obj";
		}
		
		return name;
	}
	
	/**
	 * Save a SelectionCriteria
	 * 
	 * @param sc
	 * @return the variable name value
	 */
	private String declareSelectionCriteria(SelectionCriteria sc) {
		String key;
		Long lastIndex;
		String varName;
		
		// get counter for current type of object
		key = this.getNameForType(SelectionCriteria.class);
		lastIndex = this.indexePerArgumentType.get(key);
		
		if(lastIndex == null){
			lastIndex = 0L;
		}
		// save counter for later use
		this.indexePerArgumentType.put(key, ++lastIndex);
		
		// build variable name
		varName = this.getNameForType(SelectionCriteria.class) + "_" + lastIndex;
		
		this.saveSelectionCriteria(varName, sc);
		
		return varName;
	}
	
	/**
	 * Save a object(different from SelectionCriteria) as variable
	 * 
	 * @param o
	 * @return the variable name value
	 */
	private String declareVariable(Object o) {
		String key;
		Long lastIndex;
		String varName;
		
		// get counter for current type of object
		key = this.getNameForType(o.getClass());
		lastIndex = this.indexePerArgumentType.get(key);
		
		if(lastIndex == null){
			lastIndex = 0L;
		}
		// save counter for later use
		this.indexePerArgumentType.put(key, ++lastIndex);
		
		// build variable name
		varName = this.getNameForType(o.getClass()) + "_" + lastIndex;
		
		this.saveVariableDeclaration(varName, o);
		
		return varName;
	}
	
	private String createListObject(ArrayList<Object> al){
		StringBuilder sb = new StringBuilder();
		ABSUtil.concatenateStringsToStringBuilder(sb, "java.util.Arrays.asList(");
		for(Object o:al){
			ABSUtil.concatenateStringsToStringBuilder(sb, this.transformPrimitive(o)+",");
		}
		// replace the trailing comma, if any element was written
		if(!al.isEmpty()) {
			sb.replace(sb.length()-1, sb.length(), ")");
		} else {
			sb.append(")");
		}
		return sb.toString();
	}
	
	/**
	 * Save the specified SelectionCriteria with name key
	 * 
	 * @param key
	 * @param sc
	 */
	protected abstract void saveSelectionCriteria(String key, SelectionCriteria sc);
	
	/**
	 * Save the specified object as variable with name key
	 * 
	 * @param key
	 * @param obj
	 */
	protected abstract void saveVariableDeclaration(String key, Object obj);
}
