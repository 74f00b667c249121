/*
 * Takes the property element from the application.property.get response and hands it to its
 * ServerProperty's apply. The subclasses all skip a null element, which leaves their setting
 * unchanged.
 */
package app.asset;

import java.util.List;

class PropertyResultHandler implements Resolver {
	final ServerProperty property;
	
	PropertyResultHandler(ServerProperty property) {
		this.property = property;
	}
	
	@Override
	public Void resolve(Response env, List messages) { // Resolver
		
		Response element = env.element("property");
		
		this.property.apply(element);
		
		return null;
	}
}
