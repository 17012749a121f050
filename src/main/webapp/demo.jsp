<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="cy" uri="/WEB-INF/cytatia.tld" %>
<jsp:useBean id="pagination" class="com.cytatia.util.Pagination" />
<jsp:setProperty name="pagination" property="*" />
<html>
<body>
	<cy:authority url="/demo/save">
		<form method="post" action="demo/save">
			<cy:token />
			<input name="name" />
			<button>Save</button>
		</form>
	</cy:authority>
	<cy:page pagination="${pagination}" />
</body>
</html>
