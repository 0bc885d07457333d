/*
 * Builds a PrimeFaces tree that mirrors a folder on disk. buildFolderList walks one directory and
 * hangs its qualifying subfolders, then its files, beneath a given parent node, recursing into
 * each subfolder. For each entry, createNode wraps the File in a DocumentDetail and makes it the
 * data of a DefaultTreeNode. The class also holds the root node and the user's selected node, and
 * the tree counts as visible once a root is set.
 */
package obvatia.webportal.model;

import obvatia.webportal.util.Logger;

import java.io.File;
import java.util.Date;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public abstract class TreeInfo extends AbstractBean {
	
	private TreeNode rootNode;
	private TreeNode selectedNode;
	
	protected void buildFolderList(File rootFolder, TreeNode node) {
		buildFolderList(rootFolder, node, null);
	}
		
	/**
	 * <p>Recursively build folder list starting from a given root folder .
	 * It also excludes the subfolder to exclude from the process.</p>
	 * 
	 * @param rootFolder	Root folder where to start parsing for subfolders
	 * @param node parent node for which to add children to
	 * @param subfolderNameToExclude subfolder name to exclude from the tree
	 */
	protected void buildFolderList(File rootFolder, TreeNode node, 
			String subfolderNameToExclude) {
		// A null or non-directory rootFolder is logged and then ignored, so nothing is added to
		// the node.
		Logger.debug("processing folder " + rootFolder);
		if (rootFolder !=null && rootFolder.isDirectory()) {
			final String subfolderNameToExcludeStr = subfolderNameToExclude;
			// Keeps only subfolders that have at least one entry and whose name differs from the
			// excluded name, ignoring case; a folder whose listing fails (null) is dropped too.
			File[] foldersToInclude = rootFolder.listFiles(pathname -> {
					if (pathname == null)
						return false;
					if (!pathname.isDirectory()) {
						return false;
					}
					if (subfolderNameToExcludeStr != null 
							&& subfolderNameToExcludeStr.equalsIgnoreCase(pathname.getName()))
						return false;
					File[] files = pathname.listFiles();
					return (files!=null && files.length != 0);
				}	
			);
			// Folder nodes are added before file nodes, so within one parent the folders come
			// first.
			if (foldersToInclude != null && foldersToInclude.length > 0) {
				for (int cnt=0; cnt<foldersToInclude.length; cnt++) {
					TreeNode nodeImpl =  createNode(foldersToInclude[cnt], 
							"folder", foldersToInclude[cnt].getName(), false, node);
					// The recursion uses the two-argument overload, so the name exclusion applies
					// only to the first level below the starting folder.
					buildFolderList(foldersToInclude[cnt], nodeImpl);
				}
			}
			File[] filesToInclude = rootFolder.listFiles(pathname -> {
					if (pathname == null)
						return false;
					return pathname.isFile();
				});
			if (filesToInclude != null && filesToInclude.length> 0) {
				for (int cnt=0; cnt<filesToInclude.length; cnt++) {
					Logger.debug("processing file " + filesToInclude[cnt]);
					// A null nodeType makes createNode derive the node type from the file name,
					// while the DocumentDetail's own type stays null.
					createNode(filesToInclude[cnt], null, filesToInclude[cnt].getName(), false, node);
				}
			}
		}
	}
	
	protected TreeNode createNode(File f, String nodeType, String docName, 
			boolean defaultExpandNode, TreeNode parent) {
		DocumentDetail doc = createDocumentDetail(f, nodeType);
		doc.setDocumentName(docName);
		doc.setExpand(defaultExpandNode);
		String type = nodeType;
		// An empty or all-whitespace type string is treated like null.
		if (type == null || "".equalsIgnoreCase(type.trim())) {
			type = DocumentDetail.extractType(docName);
		}
		TreeNode node = new DefaultTreeNode(type, doc, parent);
		return node;
	}
	
	public static DocumentDetail createDocumentDetail(File file) {
		return createDocumentDetail(file, "fa fa-file-o");
	}
	
	public static DocumentDetail createDocumentDetail(File file, String type) {
		DocumentDetail d = new DocumentDetail();
		d.setDocumentType(type);
		d.setDocumentName(file.getName());
		d.setDocumentPath(file.getPath());
		// File.lastModified returns 0 for a missing file, which gives the epoch as the date.
		d.setDocumentDate(new Date(file.lastModified()));
		return d;
	}

	// Getter / Setter
	public TreeNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(TreeNode rootNode) {
		this.rootNode = rootNode;
	}

	public TreeNode getSelectedNode() {
		return selectedNode;
	}

	public void setSelectedNode(TreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}

	public boolean isTreeVisible() {
		return getRootNode() != null;
	}
	
	public String[] getAllSupportedFileType() {
		return DocumentDetail.ALL_SUPPORTED_FILE_TYPES;
	}
}
