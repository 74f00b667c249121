/*
 * The base class for one named server application property. load requests the property under the
 * aexplorer app with ifexists set to true. PropertyResultHandler then calls the subclass's apply
 * with the returned property element.
 */
package app.asset;

public abstract class ServerProperty {
	
	private String name;

	ServerProperty(String name) {
		
		this.name = name;
	}

	abstract void apply(Response env);

	public void load() {
		
		ServerRequest env = ServerRegistry.createRequest();
		
		env.addWithAttributes(
				"property", /* elem */
				new String[] { /* attrs */
						"app", "aexplorer", 
						"ifexists", "true"
				}, 
				this.name /* value */
		);
		
		new ServiceName("application.property.get").execute(env.document(), new PropertyResultHandler(this)).send();
	}
}
