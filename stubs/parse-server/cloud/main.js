// Stand-in for the app's server functions (mail, push, payout and payment providers are not
// reached from here). Mail and push are recorded as rows of the class Outbox, so that they can be
// seen; the payout functions issue tokens; the payment functions take no payment.
const crypto = require('crypto');

function record(kind, fields) {
  const row = new Parse.Object('Outbox');
  row.set('kind', kind);
  Object.keys(fields).forEach((k) => row.set(k, fields[k]));
  return row.save(null, { useMasterKey: true });
}

Parse.Cloud.define('sendEmailToUserEmail', async (req) => {
  const p = req.params;
  if (!p.to_usr_emails || !p.to_usr_emails.length) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'to_usr_emails is required');
  }
  const row = await record('email', {
    from: p.from_usr_email,
    to: p.to_usr_emails,
    subject: p.custom_msg_subject,
    body: p.custom_msg_body,
  });
  return { sent: true, id: row.id };
});

Parse.Cloud.define('sendPushToUserEmail', async (req) => {
  const p = req.params;
  if (!p.usr) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'usr is required');
  }
  const row = await record('push', { to: [p.usr], body: p.custom_msg });
  return { sent: true, id: row.id };
});

Parse.Cloud.define('postHyperwalletCreateUser', async (req) => {
  const p = req.params;
  if (!p.clientUserId || !p.email) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'clientUserId and email are required');
  }
  const account = new Parse.Object('PayoutAccount');
  account.set('clientUserId', p.clientUserId);
  account.set('firstName', p.firstName);
  account.set('email', p.email);
  account.set('token', 'usr-' + crypto.randomUUID());
  await account.save(null, { useMasterKey: true });
  return { token: account.get('token') };
});

Parse.Cloud.define('postHyperwalletGetAuthToken', async (req) => {
  const query = new Parse.Query('PayoutAccount');
  query.equalTo('token', req.params.userToken || '');
  const account = await query.first({ useMasterKey: true });
  if (!account) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No payout account for this token');
  }
  return { value: crypto.randomBytes(24).toString('base64') };
});

Parse.Cloud.define('postBraintreeClientToken', async () => {
  return { clientToken: crypto.randomBytes(24).toString('base64'), success: true };
});

Parse.Cloud.define('postBraintreeCheckout', async () => {
  return { success: false, message: 'The local backend takes no payment.' };
});
